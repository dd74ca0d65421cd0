/*
 * Styles a circular badge group by adding spacing between badges to the shared spacing and
 * background fields.
 */
package com.tortadex.delta_components.model.component

import com.tortadex.delta_components.model.component.base.ComponentBackground
import com.tortadex.delta_components.model.component.base.ComponentStyleProtocol
import com.quanerex.android.commons.serialization.annotations.Model

/**
 * None of these nullable parameters has a default, so each must be passed, even when null.
 */
@Model
data class CircularBadgeGroupComponentStyle(
    val spacingBadge: ComponentSpacing?,
    override val spacing: ComponentSpacing?,
    override val outerSpacing: ComponentSpacing?,
    override val backgroundColor: String?,
    override val background: ComponentBackground?
) : ComponentStyleProtocol
