/*
 * Carries the data for a progress component built from three lists, progress lines, level icons
 * and styleable texts, plus optional event maps, style and initial state. The lists are private
 * and readable only through the getters below. The class implements both ComponentDataProtocol and
 * StatefulComponent.
 */
package com.tortadex.loyalty.model

import com.tortadex.delta_components.model.ComponentType
import com.tortadex.delta_components.model.component.StyleableText
import com.tortadex.delta_components.model.component.base.ComponentDataProtocol
import com.tortadex.delta_components.model.component.states.ComponentState
import com.tortadex.delta_components.model.component.states.StatefulComponent
import com.quanerex.android.commons.serialization.annotations.Model

/**
 * The four inherited properties all default to null, so serialized input may leave them out.
 */
@ComponentType(uiType = "progress_line_experiment_component")
@Model
data class ProgressLinesLevelsExperimentComponentData(
    private val linesProgressList: List<ProgressLineComponentData>,
    private val iconsLevelsList: List<Icon>,
    private val objectsTextsList: List<StyleableText>,
    override val observedEvents: Map<String, Map<String, *>>? = null,
    override val postableEvents: Map<String, String>? = null,
    override val style: ProgressLinesLevelsExperimentStyle? = null,
    override val initialState: ComponentState? = null
) : ComponentDataProtocol, StatefulComponent {

    companion object {
        /**
         * Name for the click event; nothing in this class reads it.
         */
        const val EVENT_ON_CLICK = "ON_CLICK"
    }

    fun getIconsLevelsList(): List<Icon> = iconsLevelsList

    fun getLinesProgressList(): List<ProgressLineComponentData> = linesProgressList

    fun getObjectsTextsList(): List<StyleableText> = objectsTextsList

    /**
     * Returns the same nullable value as the style property.
     */
    fun getExperimentStyle(): ProgressLinesLevelsExperimentStyle? = style
}
