/*
 * Holds mutable button settings that update merges field by field from a newer ButtonData, after
 * running the superclass update first.
 */
package com.quanerex.android.addresses.core.framework.flox.bricks.data

import com.quanerex.android.addresses.core.framework.flox.bricks.data.constraints.core.StyleData
import com.quanerex.android.commons.serialization.annotations.Model
import com.quanerex.android.flox.engine.flox_models.FloxEvent
import java.io.Serializable

@Model
data class ButtonData(
    var text: String? = null,
    var style: String? = null,
    var size: String? = null,
    var disabled: Boolean? = null,
    var isLoading: Boolean? = null,
    var onClick: List<FloxEvent<*>>? = null
) : StyleData<ButtonData>(), Serializable {

    // Values missing in the update keep their current ones
    override fun update(data: ButtonData?) {
        super.update(data)
        // A null data leaves every field as it is, and no update can reset a field to null; for
        // example, text "Pay" with incoming text null stays "Pay".
        text = data?.text ?: text
        style = data?.style ?: style
        size = data?.size ?: size
        disabled = data?.disabled ?: disabled
        isLoading = data?.isLoading ?: isLoading
        onClick = data?.onClick ?: onClick
    }
}
