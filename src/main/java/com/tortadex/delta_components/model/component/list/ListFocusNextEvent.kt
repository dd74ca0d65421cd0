/*
 * Defines a list event whose only payload is whether to animate the scroll, which is off by
 * default.
 */
package com.tortadex.delta_components.model.component.list

import com.tortadex.delta_components.model.event.ComponentEvent
import com.tortadex.delta_components.model.event.ComponentEventType
import com.quanerex.android.commons.serialization.annotations.Model

@Model
@ComponentEventType(eventType = ListFocusNextEvent.TYPE)
data class ListFocusNextEvent(val animateScroll: Boolean = false) :
    ComponentEvent(TYPE) {

    companion object {
        /**
         * The annotation and the superclass constructor both read this constant, so their type
         * strings stay equal.
         */
        const val TYPE = "LIST_FOCUS_NEXT_LOADING"
    }
}
