/*
 * Models a component registered as "progress_lines_levels_component" that groups several
 * ProgressLineComponentData entries with lists of Icon and StyleableText values, plus the event
 * maps, style and initial state from its two interfaces.
 */
package com.tortadex.loyalty.model

import com.tortadex.delta_components.model.ComponentType
import com.tortadex.delta_components.model.component.StyleableText
import com.tortadex.delta_components.model.component.base.ComponentDataProtocol
import com.tortadex.delta_components.model.component.states.ComponentState
import com.tortadex.delta_components.model.component.states.StatefulComponent
import com.quanerex.android.commons.serialization.annotations.Model

/**
 * The three lists are required and held separately, and nothing here keeps their sizes equal.
 */
@Model
@ComponentType(uiType = "progress_lines_levels_component")
data class ProgressLinesLevelsComponentData(
    val linesProgressList: List<ProgressLineComponentData>,
    val iconsLevelsList: List<Icon>,
    val objectsTextsList: List<StyleableText>,
    override val observedEvents: Map<String, Map<String, *>>? = null,
    override val postableEvents: Map<String, String>? = null,
    override val style: ProgressLinesLevelsStyle? = null,
    override val initialState: ComponentState? = null
) : ComponentDataProtocol, StatefulComponent {
    /**
     * Holds the same "ON_CLICK" value as ProgressLineComponentData.EVENT_ON_CLICK, but as its own
     * constant.
     */
    companion object {
        const val EVENT_ON_CLICK = "ON_CLICK"
    }
}
