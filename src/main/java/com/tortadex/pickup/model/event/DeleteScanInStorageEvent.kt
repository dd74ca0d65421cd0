/*
 * Models a serializable step event that names a storeKey and, optionally, another event held in
 * onSuccessDeletionEvent.
 */
package com.tortadex.pickup.model.event

import com.tortadex.delta_components.model.event.step.StepEvent
import com.tortadex.delta_components.model.event.step.StepEventType
import com.quanerex.android.commons.serialization.annotations.Model

@Model
@StepEventType(eventType = DeleteScanInStorageEvent.TYPE)
data class DeleteScanInStorageEvent(
    var storeKey: String,
    var onSuccessDeletionEvent: String? = null
) : StepEvent(TYPE) {

    companion object {
        /**
         * Both the annotation and the StepEvent constructor read this constant, so they always
         * carry one tag.
         */
        const val TYPE = "DELETE_SCAN_ROW"
    }
}
