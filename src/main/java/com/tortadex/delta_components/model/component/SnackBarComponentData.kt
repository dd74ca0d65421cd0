/*
 * Describes a snackbar component tagged "snackbar_component" with optional start and end texts, a
 * visibility flag, a generic style, event maps and an optional initial state. Because every
 * property has a default, it can be built with no arguments.
 */
package com.tortadex.delta_components.model.component

import com.tortadex.delta_components.model.ComponentType
import com.tortadex.delta_components.model.component.base.ComponentDataProtocol
import com.tortadex.delta_components.model.component.base.ComponentStyle
import com.tortadex.delta_components.model.component.states.ComponentState
import com.tortadex.delta_components.model.component.states.StatefulComponent
import com.quanerex.android.commons.serialization.annotations.Model

/**
 * The visible flag is nullable and defaults to true, so an explicit null is a third state distinct
 * from both true and false.
 */
@ComponentType(uiType = "snackbar_component")
@Model
data class SnackBarComponentData(
    val textStart: StyleableText? = null,
    val textEnd: StyleableText? = null,
    val visible: Boolean? = true,

    override val style: ComponentStyle? = null,
    override val postableEvents: Map<String, String>? = null,
    override val observedEvents: Map<String, Map<String, Any?>>? = null,
    override val initialState: ComponentState? = null
) : ComponentDataProtocol, StatefulComponent {
    companion object {
        /**
         * Shared event name for a click on the snackbar's end side.
         */
        const val EVENT_ON_CLICK_SNACKBAR_END = "EVENT_ON_CLICK_SNACKBAR_END"
    }
}
