/*
 * Holds the separator's styling: its own size, plus the spacing, background color, outer spacing
 * and background that the shared style contract requires.
 */
package com.tortadex.delta_components.model.component

import com.tortadex.delta_components.model.component.base.ComponentBackground
import com.tortadex.delta_components.model.component.base.ComponentStyleProtocol
import com.quanerex.android.commons.serialization.annotations.Model

/**
 * Only spacing and backgroundColor have defaults; size, outerSpacing and background must be given
 * explicitly, though each may be null.
 */
@Model
data class SeparatorComponentStyle(

    val size: SpacingValues?,

    override val spacing: ComponentSpacing? = null,

    override val backgroundColor: String? = null,
    override val outerSpacing: ComponentSpacing?,
    override val background: ComponentBackground?

) : ComponentStyleProtocol
