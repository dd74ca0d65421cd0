/*
 * A component's inner and outer spacing and its background, given either as a plain color string
 * or as a full background.
 */
package com.tortadex.delta_components.model.component.base

import com.tortadex.delta_components.model.component.ComponentSpacing
import com.quanerex.android.commons.serialization.annotations.Model

/**
 * Only spacing has no default and must be passed, even as null.
 */
@Model
data class ComponentStyle(
    override val spacing: ComponentSpacing?,
    override val outerSpacing: ComponentSpacing? = null,
    override val backgroundColor: String? = null,
    override val background: ComponentBackground? = null
): ComponentStyleProtocol
