/*
 * Describes a separator's style: a nullable size plus the spacing and background fields that
 * ComponentStyleProtocol requires.
 */
package com.tortadex.delta_components.model.component.list

import com.tortadex.delta_components.model.component.ComponentSpacing
import com.tortadex.delta_components.model.component.SpacingValues
import com.tortadex.delta_components.model.component.base.ComponentBackground
import com.tortadex.delta_components.model.component.base.ComponentStyleProtocol
import com.quanerex.android.commons.serialization.annotations.Model

/**
 * Only spacing and backgroundColor default to null, so size, background and outerSpacing must be
 * passed explicitly, even as null.
 */
@Model
data class SeparatorComponentStyle(
    val size: SpacingValues?,
    override val spacing: ComponentSpacing? = null,
    override val backgroundColor: String? = null,
    override val background: ComponentBackground?,
    override val outerSpacing: ComponentSpacing?
) : ComponentStyleProtocol
