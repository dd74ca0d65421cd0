/*
 * Style for an animation component: startAnimation is required and isLoop defaults to false, both
 * as mutable var fields, while the inherited background and spacing fields are read-only and
 * default to null.
 */
package com.tortadex.loyalty.model

import com.tortadex.delta_components.model.component.ComponentSpacing
import com.tortadex.delta_components.model.component.base.ComponentBackground
import com.tortadex.delta_components.model.component.base.ComponentStyleProtocol
import com.quanerex.android.commons.serialization.annotations.Model

@Model
data class AnimationComponentStyle(
    var startAnimation: Boolean,
    var isLoop: Boolean = false,
    override val backgroundColor: String? = null,
    override val spacing: ComponentSpacing? = null,
    override val background: ComponentBackground? = null,
    override val outerSpacing: ComponentSpacing? = null
) : ComponentStyleProtocol
