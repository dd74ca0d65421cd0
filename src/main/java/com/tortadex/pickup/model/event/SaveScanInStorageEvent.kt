/*
 * Models a serializable step event that carries a storeKey, a qrId, a maximum count and the names
 * of follow-up events, of which only onMaxReachEvent is non-null.
 */
package com.tortadex.pickup.model.event

import com.tortadex.delta_components.model.event.step.StepEvent
import com.tortadex.delta_components.model.event.step.StepEventType
import com.quanerex.android.commons.serialization.annotations.Model

@Model
@StepEventType(eventType = SaveScanInStorageEvent.TYPE)
data class SaveScanInStorageEvent(
    var storeKey: String,
    var qrId: String,
    var onDuplicateEvent: String?,
    var maxSavedShipment: Int,
    var onMaxReachEvent: String,
    var onInvalidFormatEvent: String? = null,
    var onSuccessSaveEvent: String? = null
) : StepEvent(TYPE) {

    companion object {
        const val TYPE = "SAVE_SHIPMENT_IN_STORAGE"
    }
}
