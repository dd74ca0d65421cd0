/*
 * Holds mutable checkbox settings: text and its look, checked and disabled state, and events for
 * checking and unchecking. Its constraints and name override the ConstrainedItem members. update
 * merges a newer CheckboxData into it field by field after running the superclass update.
 */
package com.quanerex.android.addresses.core.framework.flox.bricks.data

import com.quanerex.android.addresses.core.framework.flox.bricks.data.constraints.api.ConstraintsDTO
import com.quanerex.android.addresses.core.framework.flox.bricks.data.constraints.core.ConstrainedItem
import com.quanerex.android.addresses.core.framework.flox.bricks.data.constraints.core.StyleData
import com.quanerex.android.commons.serialization.annotations.Model
import com.quanerex.android.flox.engine.flox_models.FloxEvent
import java.io.Serializable

@Model
data class CheckboxData(
        var text: String? = null,
        var textColor: String? = null,
        var textAppearance: String? = null,
        var checked: Boolean? = null,
        var disabled: Boolean? = null,
        var onChecked: List<FloxEvent<*>>? = null,
        var onUnchecked: List<FloxEvent<*>>? = null,
        override var constraints: ConstraintsDTO? = null,
        override var name: String? = null
) : StyleData<CheckboxData>(), ConstrainedItem, Serializable {

    // Values missing in the update keep their current ones
    override fun update(data: CheckboxData?) {
        super.update(data)
        text = data?.text ?: text
        textColor = data?.textColor ?: textColor
        textAppearance = data?.textAppearance ?: textAppearance
        // checked is a Boolean?, so an incoming false still replaces true and only null keeps the
        // current state; for example, checked true with an update of false gives false.
        checked = data?.checked ?: checked
        disabled = data?.disabled ?: disabled
        onChecked = data?.onChecked ?: onChecked
        onUnchecked = data?.onUnchecked ?: onUnchecked
        // The whole constraints object is taken as one value, so a new ConstraintsDTO replaces the
        // old one outright rather than being combined with it.
        constraints = data?.constraints ?: constraints
        name = data?.name ?: name
    }
}
