/*
 * Describes a badge pill's text, style options and optional icon; all seven fields are nullable
 * and default to null.
 */
package com.quanerex.android.xprod_flox_components.core.framework.flox.bricks.andesBadge.data

import com.quanerex.android.commons.serialization.annotations.Model
import com.quanerex.android.xprod_flox_components.core.framework.flox.common.BaseData

@Model
data class AndesBadgePillData(
    val text: String? = null,
    val type: String? = null,
    val size: String? = null,
    val border: String? = null,
    val hierarchy: String? = null,
    val textStyleDefault: Boolean? = null,
    val icon: AndesBadgePillIconData? = null
) : BaseData<AndesBadgePillData>() {

    companion object {
        /**
         * As a compile-time constant it can appear in annotations and when branches.
         */
        const val UI_TYPE = "xprodfe_badge_pill"
    }
}
