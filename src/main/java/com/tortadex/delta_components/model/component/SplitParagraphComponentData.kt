/*
 * Describes a split paragraph with a left and right styled text, an optional second left text and
 * an optional left icon, plus the event maps, initial state and style from ComponentDataProtocol
 * and StatefulComponent.
 */
package com.tortadex.delta_components.model.component

import com.tortadex.delta_components.model.ComponentType
import com.tortadex.delta_components.model.component.base.ComponentDataProtocol
import com.tortadex.delta_components.model.component.base.ComponentStyleProtocol
import com.tortadex.delta_components.model.component.list.RowType
import com.tortadex.delta_components.model.component.states.ComponentState
import com.tortadex.delta_components.model.component.states.StatefulComponent
import com.quanerex.android.commons.serialization.annotations.Model

/**
 * It carries two uiType keys, one as a component and one as a row; style has no default, so every
 * construction must pass it, even as null.
 */
@ComponentType(uiType = "split_paragraph_component")
@RowType(uiType = "split_paragraph_row")
@Model
data class SplitParagraphComponentData(
    val leftText: StyleableText,
    val subLeftText: StyleableText? = null,
    val rightText: StyleableText,
    val leftIcon: String? = null,
    override val postableEvents: Map<String, String>? = null,
    override val observedEvents: Map<String, Map<String, *>>? = null,
    override val initialState: ComponentState? = null,
    override val style: ComponentStyleProtocol?,
): ComponentDataProtocol, StatefulComponent
