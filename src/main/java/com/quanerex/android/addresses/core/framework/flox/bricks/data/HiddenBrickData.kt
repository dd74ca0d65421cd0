/*
 * Hidden brick model: a fixed name plus a value of any type that update may replace.
 */
package com.quanerex.android.addresses.core.framework.flox.bricks.data

import com.quanerex.android.addresses.core.framework.flox.core.FloxUpdatableModel
import com.quanerex.android.commons.serialization.annotations.Model
import java.io.Serializable

@Model
data class HiddenBrickData(
    val name : String?,
    var value : Any? = null
) : FloxUpdatableModel<HiddenBrickData>, Serializable {
    override var lastUpdate: HiddenBrickData? = null

    override fun update(data : HiddenBrickData?) {
        super.update(data)
        // A null incoming value, or null data, leaves the current value in place.
        value = data?.value ?: value
    }
}
