/*
 * Holds the style settings for a badge component. Every field has a default, so an instance can be
 * built with no arguments. It also supplies the shared background, color and spacing properties
 * that ComponentStyleProtocol requires.
 */
package com.tortadex.delta_components.model.component

import com.tortadex.delta_components.model.component.base.ComponentBackground
import com.tortadex.delta_components.model.component.base.ComponentStyleProtocol
import com.quanerex.android.commons.serialization.annotations.Model

@Model
data class AndesBadgeComponentStyle(
    val hierarchy: BagdeHierarchy = BagdeHierarchy.LOUD,
    val pillType: BadgePillType = BadgePillType.NEUTRAL,
    val size: BadgeSize = BadgeSize.SMALL,
    val pillBorder: BadgePillBorder = BadgePillBorder.CORNER,
    val customBackgroundColor: String? = null,
    val customTextColor: String? = null,
    val orientation: Orientation? = null,
    override val backgroundColor: String? = null,
    override val spacing: ComponentSpacing? = null,
    override val background: ComponentBackground? = null,
    override val outerSpacing: ComponentSpacing? = null,
) : ComponentStyleProtocol {
}
