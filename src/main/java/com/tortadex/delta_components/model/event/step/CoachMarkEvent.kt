/*
 * Describes a sequence of coach-mark steps, each targeting a component with its own text and
 * style. An enum selects the visualization policy, and an optional event name can be given for
 * completion.
 */
package com.tortadex.delta_components.model.event.step

import com.quanerex.android.commons.serialization.annotations.Model

@Model
@StepEventType(eventType = CoachMarkEvent.EVENT_NAME)
data class CoachMarkEvent(
    val id: String,
    val steps: List<Step>,
    val visualizationType: VisualizationType,
    val onCompleteEvent: String? = null
) : StepEvent(EVENT_NAME) {

    /**
     * Only componentId is required to locate the target; the list id and both internal references
     * default to null.
     */
    @Model
    data class Step(
        val componentId: String,
        val internalReferenceFromComponentId: String? = null,
        val listId: String? = null,
        val internalReferenceTag: String? = null,
        val title: String,
        val description: String,
        val nextText: String,
        val style: CoachStyle
    )

    /**
     * Shape used when highlighting the target of a step.
     */
    @Model
    enum class CoachStyle {
        CIRCLE,
        RECTANGLE,
        HAMBURGER,
        MENU_ITEM
    }

    /**
     * Enum that selects how the coach-mark sequence is visualized.
     */
    @Model
    enum class VisualizationType {
        ALWAYS,
        ONE_TIME_SESSION,
        ONE_TIME_INSTALLATION
    }

    companion object {
        const val EVENT_NAME = "COACH_MARK_EVENT"
    }
}
