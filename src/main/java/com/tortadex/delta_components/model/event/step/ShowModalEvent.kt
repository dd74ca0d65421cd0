/*
 * Declares a step event wrapping a ModalDataModel, with the SHOW_MODAL literal repeated in
 * annotation and superclass call.
 */
package com.tortadex.delta_components.model.event.step

import com.tortadex.delta_components.model.event.modal.ModalDataModel
import com.quanerex.android.commons.serialization.annotations.Model

@Model
@StepEventType(eventType = "SHOW_MODAL")
data class ShowModalEvent(
    val modalData: ModalDataModel
) : StepEvent("SHOW_MODAL")
