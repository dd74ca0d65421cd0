/*
 * Describes a step event that shows a snackbar with text, a style, a duration and an optional
 * action. Its annotation and its StepEvent constructor carry the same SNACKBAR_EVENT type string.
 */
package com.tortadex.delta_components.model.event.step

import com.quanerex.android.commons.serialization.annotations.Model

@StepEventType(eventType = "SNACKBAR_EVENT")
@Model
data class SnackbarEvent(
    val text: String,
    val type: SnackBarType,
    val duration: SnackBarDuration,
    val action: SnackbarAction? = null
) : StepEvent("SNACKBAR_EVENT") {

    /**
     * The action's eventId may be null, so an action can hold only button text.
     */
    @Model
    data class SnackbarAction(
        val text: String,
        val eventId: String? = null
    )

    enum class SnackBarType {
        NEUTRAL, ERROR, SUCCESS
    }

    enum class SnackBarDuration {
        SHORT, NORMAL, LONG, INFINITE
    }
}
