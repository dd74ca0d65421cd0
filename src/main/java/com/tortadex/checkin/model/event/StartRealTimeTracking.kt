/*
 * Describes a step event that asks for real-time location tracking to begin. It carries the
 * external id, device type, update thresholds, sync interval and location priority, plus an
 * optional notify flag, transport fields and metadata. The companion holds the event name passed
 * to the StepEvent base, along with a topic name and string keys that nothing in this class reads.
 */
package com.tortadex.checkin.model.event

import com.tortadex.delta_components.model.event.step.StepEvent
import com.tortadex.delta_components.model.event.step.StepEventType
import com.quanerex.android.commons.serialization.annotations.Model

/**
 * The annotation and the base constructor both take EVENT_NAME, so the registered event type and
 * the name each instance carries are always the same string.
 */
@StepEventType(eventType = StartRealTimeTracking.EVENT_NAME)
@Model
class StartRealTimeTracking(
    val externalId: String,
    val typeDevice: String,
    val minTimeBetweenUpdates: Long,
    val minDistanceBetweenUpdates: Float,
    val timeToSync: Long,
    val locationPriority: LocationPriority,
    val notifyStartAndStopEvent: Boolean? = true,
    val transportId: String? = null,
    val transportType: String? = null,
    val metadata: Map<String, String>? = null
): StepEvent(EVENT_NAME) {

    companion object {
        const val TOPIC_NAME = "RTT_EVENTS"
        const val EVENT_KEY: String = "EVENT_TYPE_KEY"
        const val EXTERNAL_ID_KEY: String = "externalId"
        const val TIME_TO_SYNC_KEY: String = "timeToSync"
        const val LOCATION_PRIORITY_KEY: String = "locationPriority"
        const val TRANSPORT_ID_KEY: String = "TRANSPORT_ID_KEY"
        const val TRANSPORT_TYPE_KEY: String = "TRANSPORT_TYPE_KEY"
        const val METADATA_KEY: String = "METADATA_KEY"
        const val MIN_TIME_BETWEEN_UPDATES_KEY: String = "minTimeBetweenUpdates"
        const val MIN_DISTANCE_BETWEEN_UPDATES_KEY: String = "minDistanceBetweenUpdates"
        const val NOTIFY_START_STOP_EVENT_KEY: String = "notifyStartStopEvent"
        const val TYPE_DEVICE_KEY: String = "typeDevice"
        const val EVENT_NAME = "START_REAL_TIME_TRACKING"
    }

    /**
     * Priority levels a tracking request can ask for.
     */
    @Model
    enum class LocationPriority {
        HIGH_ACCURACY,
        BALANCED_POWER_ACCURACY,
        LOW_POWER,
        NO_POWER,
    }

}
