/*
 * Holds data for the confetti animation component: the animation is named by a string, and the
 * style is the narrower AnimationComponentStyle.
 */
package com.tortadex.loyalty.model

import com.tortadex.delta_components.model.ComponentType
import com.tortadex.delta_components.model.component.base.ComponentDataProtocol
import com.quanerex.android.commons.serialization.annotations.Model

/**
 * Observed-event values here may be null, unlike in the other components.
 */
@ComponentType(uiType = "confetti_animation_component")
@Model
data class AnimationComponent(
    val nameAnimation: String,
    override val observedEvents: Map<String, Map<String, Any?>>? = null,
    override val postableEvents: Map<String, String>? = null,
    override val style: AnimationComponentStyle? = null
) : ComponentDataProtocol
