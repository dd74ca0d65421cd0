package com.tortadex.listing.model.event

import com.tortadex.delta_components.model.event.step.StepEvent
import com.tortadex.delta_components.model.event.step.StepEventType
import com.quanerex.android.commons.serialization.annotations.Model

/**
 * Model to start real time tracking.
 * @param externalId mandatory
 * @param typeDevice mandatory
 * @param minTimeBetweenUpdates mandatory minimum time between updates
 * @param minDistanceBetweenUpdates mandatory distance between locations
 * @param timeToSync mandatory time to sync updates
 * @param locationPriority mandatory [LocationPriority]
 * @param notifyStartAndStopEvent optional [Boolean], true by default
 * @param transportId optional
 * @param transportType optional
 * @param metadata optional a Map<String, String> containing information about the instance.
 * */

@Model
@StepEventType(eventType = StartRealTimeTracking.EVENT_NAME)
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
) : StepEvent(EVENT_NAME) {
    /**
     * locationPriority Possible enum values
     * Possible values are
     * [HIGH_ACCURACY]
     * [BALANCED_POWER_ACCURACY]
     * [LOW_POWER]
     * [NO_POWER]
     */
    @Model
    enum class LocationPriority {
        /**
         * notifyStartAndStopEvent is nullable even though it defaults to true. The default applies
         * only when the argument is omitted, so an explicit null still gets through.
         */
        HIGH_ACCURACY,
        BALANCED_POWER_ACCURACY,
        LOW_POWER,
        NO_POWER
    }

    companion object {
        const val EVENT_NAME = "START_REAL_TIME_TRACKING"

        /**
         * These values are literal lookup strings. Some equal the property names and others equal
         * their constant names, so renaming a value breaks lookups by the old string.
         */
        const val TOPIC_NAME = "RTT_EVENTS"
        const val EXTERNAL_ID_KEY = "externalId"
        const val TRANSPORT_ID_KEY = "TRANSPORT_ID_KEY"
        const val TRANSPORT_TYPE_KEY = "TRANSPORT_TYPE_KEY"
        const val TYPE_DEVICE_KEY = "typeDevice"
        const val MIN_TIME_BETWEEN_UPDATES_KEY = "minTimeBetweenUpdates"
        const val MIN_DISTANCE_BETWEEN_UPDATES_KEY = "minDistanceBetweenUpdates"
        const val TIME_TO_SYNC_KEY = "timeToSync"
        const val LOCATION_PRIORITY_KEY = "locationPriority"
        const val NOTIFY_START_STOP_EVENT_KEY = "notifyStartStopEvent"
        const val METADATA_KEY = "METADATA_KEY"
        const val EVENT_KEY = "EVENT_TYPE_KEY"
    }
}
