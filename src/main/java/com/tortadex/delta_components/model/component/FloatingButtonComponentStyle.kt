/*
 * Describes a floating button's look: its button type plus the spacing and background fields
 * required by ComponentStyleProtocol.
 */
package com.tortadex.delta_components.model.component

import com.tortadex.delta_components.model.component.base.ComponentBackground
import com.tortadex.delta_components.model.component.base.ComponentStyleProtocol
import com.quanerex.android.commons.serialization.annotations.Model

/**
 * Only buttonType has a non-null default, PRIMARY; every inherited field defaults to null.
 */
@Model
data class FloatingButtonComponentStyle(
    val buttonType: FloatingButtonType? = FloatingButtonType.PRIMARY,
    override val spacing: ComponentSpacing? = null,
    override val outerSpacing: ComponentSpacing? = null,
    override val backgroundColor: String? = null,
    override val background: ComponentBackground? = null
) : ComponentStyleProtocol
