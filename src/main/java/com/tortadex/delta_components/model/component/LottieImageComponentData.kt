/*
 * Describes a Lottie animation registered under "lottie_image_component" both as a component and
 * as a list row type, with loop and autoPlay defaulting to true. Its nested style adds a required
 * Size to the shared spacing and background fields. A nested LOTTIE_STATE_EVENT event carries a
 * play flag.
 */
package com.tortadex.delta_components.model.component

import com.tortadex.delta_components.model.ComponentType
import com.tortadex.delta_components.model.component.base.ComponentBackground
import com.tortadex.delta_components.model.component.base.ComponentDataProtocol
import com.tortadex.delta_components.model.component.base.ComponentStyleProtocol
import com.tortadex.delta_components.model.component.list.RowType
import com.tortadex.delta_components.model.event.ComponentEvent
import com.tortadex.delta_components.model.event.ComponentEventType
import com.quanerex.android.commons.serialization.annotations.Model

/**
 * style, postableEvents and observedEvents have no defaults, so every construction must supply
 * them, even if only as null.
 */
@Model
@ComponentType(uiType = "lottie_image_component")
@RowType(uiType = "lottie_image_component")
data class LottieImageComponentData(
    val imageId: String,
    val loop: Boolean = true,
    val autoPlay: Boolean = true,
    override val style: LottieImageStyle?,
    override val postableEvents: Map<String, String>?,
    override val observedEvents: Map<String, Map<String, *>>?
) : ComponentDataProtocol {

    @Model
    data class LottieImageStyle(
        val size: Size,
        override val spacing: ComponentSpacing?,
        override val outerSpacing: ComponentSpacing?,
        override val backgroundColor: String?,
        override val background: ComponentBackground?
    ) : ComponentStyleProtocol

    /**
     * The eventType annotation and the constructor argument repeat the same string, and the two
     * must stay equal.
     */
    @Model
    @ComponentEventType(eventType = "LOTTIE_STATE_EVENT")
    data class LottieStateAnimationEvent(val play: Boolean) : ComponentEvent("LOTTIE_STATE_EVENT")

    @Model
    enum class Size {
        SMALL,
        MEDIUM,
        LARGE,
        X_LARGE,
        FULL
    }
}
