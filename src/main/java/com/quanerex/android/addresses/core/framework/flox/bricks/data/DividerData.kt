/*
 * Divider style data carrying an optional height, merged from newer copies by update.
 */
package com.quanerex.android.addresses.core.framework.flox.bricks.data

import com.quanerex.android.xprod_flox_components.core.framework.flox.common.Dimension
import com.quanerex.android.addresses.core.framework.flox.bricks.data.constraints.core.StyleData
import com.quanerex.android.commons.serialization.annotations.Model
import java.io.Serializable

@Model
data class DividerData(
    var height: Dimension? = null
):StyleData<DividerData>(), Serializable {

    override fun update(data: DividerData?) {
        // Null data or a null incoming height keeps the current value, so update never clears it.
        height = data?.height ?: height
        super.update(data)
    }
}
