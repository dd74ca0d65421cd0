/*
 * Data model for a go-to component, with a required icon string and styleable title plus optional
 * event maps and style. It is registered as both a component and a row type under one UI_TYPE
 * string.
 */
package com.tortadex.loyalty.model

import com.tortadex.delta_components.model.ComponentType
import com.tortadex.delta_components.model.component.StyleableText
import com.tortadex.delta_components.model.component.base.ComponentDataProtocol
import com.tortadex.delta_components.model.component.list.RowType
import com.quanerex.android.commons.serialization.annotations.Model

/**
 * Both annotations reference the same constant, so the two registrations cannot drift apart.
 */
@ComponentType(uiType = GoToComponent.UI_TYPE)
@RowType(uiType = GoToComponent.UI_TYPE)
@Model
data class GoToComponent(
    var icon: String,
    var title: StyleableText,
    override val observedEvents: Map<String, Map<String, Any>>? = null,
    override val postableEvents: Map<String, String>? = null,
    override val style: GoToComponentStyle? = null,
) : ComponentDataProtocol {

    companion object {
        const val UI_TYPE = "go_to_component"

        /**
         * This is the only event name the component declares.
         */
        const val EVENT_ON_CLICK = "ON_CLICK"
    }
}
