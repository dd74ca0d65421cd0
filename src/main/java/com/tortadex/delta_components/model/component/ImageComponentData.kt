/*
 * Describes an image component by the id of the image it shows, plus optional style, event maps
 * and starting state that satisfy the component data and stateful component contracts. Only
 * imageId is required; every other field defaults to null.
 */
package com.tortadex.delta_components.model.component

import com.tortadex.delta_components.model.ComponentType
import com.tortadex.delta_components.model.component.base.ComponentDataProtocol
import com.tortadex.delta_components.model.component.states.ComponentState
import com.tortadex.delta_components.model.component.states.StatefulComponent
import com.quanerex.android.commons.serialization.annotations.Model

/**
 * postableEvents maps strings to strings, while observedEvents holds a nested map of values that
 * may be null under each key.
 */
@ComponentType(uiType = "image_component")
@Model
data class ImageComponentData(
    val imageId: String,
    override val style: ImageComponentStyle? = null,
    override val postableEvents: Map<String, String>? = null,
    override val observedEvents: Map<String, Map<String, Any?>>? = null,
    override val initialState: ComponentState? = null
) : ComponentDataProtocol, StatefulComponent
