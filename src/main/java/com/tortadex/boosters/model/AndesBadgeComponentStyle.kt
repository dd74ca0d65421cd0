/*
 * Describes the style of a badge component. Hierarchy, pill type, size and border default to LOUD,
 * NEUTRAL, SMALL and CORNER, so a payload that omits them still builds. The four
 * ComponentStyleProtocol fields default to null.
 */
package com.tortadex.boosters.model

import com.tortadex.delta_components.model.component.ComponentSpacing
import com.tortadex.delta_components.model.component.base.ComponentBackground
import com.tortadex.delta_components.model.component.base.ComponentStyleProtocol
import com.quanerex.android.commons.serialization.annotations.Model

@Model
data class AndesBadgeComponentStyle(
    val hierarchy: BagdeHierarchy = BagdeHierarchy.LOUD,
    val pillType: BadgePillType = BadgePillType.NEUTRAL,
    val size: BadgeSize = BadgeSize.SMALL,
    val pillBorder: BadgePillBorder = BadgePillBorder.CORNER,
    override val backgroundColor: String? = null,
    override val spacing: ComponentSpacing? = null,
    override val background: ComponentBackground? = null,
    override val outerSpacing: ComponentSpacing? = null
) : ComponentStyleProtocol
