/*
 * Turns dispatcher events into starts and stops of the location service. register must run first:
 * it keeps the Application and subscribes this object to the topic, and until then onEvent returns
 * without acting. A start event is parsed from bundle strings into a DeviceToRegister and a
 * TrackingConfiguration, which startTracking puts on the Intent as extras. A stop event, or a
 * direct stopTracking call, stops the same service class.
 */
package com.tortadex.android.rtt

import android.app.Application
import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import com.google.gson.reflect.TypeToken
import com.quanerex.android.commons.serialization.GsonParser
import com.quanerex.android.data_dispatcher.core.DispatcherRegistry
import com.quanerex.android.data_dispatcher.core.Subscriber
import com.quanerex.android.data_dispatcher.core.ThreadMode
import com.quanerex.android.data_dispatcher.core.base.EventDispatcher
import com.tortadex.android.rtt.domain.DeviceToRegister
import com.tortadex.android.rtt.domain.ExternalEntityToRegister
import com.tortadex.android.rtt.domain.TrackingConfiguration
import com.tortadex.android.rtt.domain.TransportToRegister
import com.tortadex.android.rtt.location.LocationPriority
import com.tortadex.android.rtt.service.LocationService

/**
 * Starts and stops real-time tracking. Starting hands the device and the configuration to
 * LocationService, which registers the device and tracks. Stopping stops the service, which posts
 * what it stored and queues the stop-tracking notice. The flow screens ask for both on the
 * "RTT_EVENTS" topic.
 */
object RealTimeTrackingManager : Subscriber {
    const val TOPIC_NAME = "RTT_EVENTS"

    /**
     * Null until register runs, and onEvent drops every event while it is null.
     */
    private var application: Application? = null

    @JvmStatic
    fun register(application: Application) {
        this.application = application
        DispatcherRegistry.helper.subscribe(TOPIC_NAME, this)
    }

    @JvmStatic
    fun startTracking(application: Application, device: DeviceToRegister, configuration: TrackingConfiguration) {
        val intent = Intent(application, LocationService::class.java)
            .putExtra("configuration_track", configuration)
            .putExtra("device_register_track", device)
        // On API 26 and later the platform requires the started service to call startForeground
        // shortly after it starts.
        ContextCompat.startForegroundService(application, intent)
    }

    @JvmStatic
    fun stopTracking(application: Application) {
        application.stopService(Intent(application, LocationService::class.java))
    }

    /**
     * Every value of a start event is text; an absent transport part or flag arrives as "null".
     */
    override fun onEvent(data: Bundle) {
        val application = application ?: return
        // A missing or unrecognised event type falls through the when and does nothing.
        when (data.getString("EVENT_TYPE_KEY")) {
            "START_REAL_TIME_TRACKING" -> {
                val transportId = data.getString("TRANSPORT_ID_KEY")
                val transportType = data.getString("TRANSPORT_TYPE_KEY")
                val metadata: Map<String, String>? = data.getString("METADATA_KEY")?.let {
                    GsonParser.getInstance().fromJson(it, object : TypeToken<Map<String, String>>() {}.type)
                }
                // typeDevice and externalId are required, and a missing one throws
                // NullPointerException at the !!. A transport is built only when both its id and
                // type are present and not the text "null", so an id "123" with type "null"
                // registers no transport.
                val device = DeviceToRegister(
                    ExternalEntityToRegister(data.getString("typeDevice")!!, data.getString("externalId")!!),
                    if (transportId == null || transportId == "null" || transportType == null || transportType == "null") null
                    else TransportToRegister(transportId, transportType),
                    metadata
                )
                // Every numeric value is required and must parse: a timeToSync of "5.0" makes
                // toLong throw NumberFormatException, and an unknown priority name makes valueOf
                // throw. Only the exact text "false" turns notifications off, so an absent value
                // or "FALSE" leaves them on.
                val configuration = TrackingConfiguration(
                    data.getString("minTimeBetweenUpdates")!!.toLong(),
                    data.getString("minDistanceBetweenUpdates")!!.toFloat(),
                    LocationPriority.valueOf(data.getString("locationPriority")!!),
                    data.getString("timeToSync")!!.toLong(),
                    data.getString("notifyStartStopEvent") != "false"
                )
                startTracking(application, device, configuration)
            }
            "STOP_REAL_TIME_TRACKING" -> stopTracking(application)
        }
    }

    override fun threadMode(): ThreadMode = ThreadMode.CALLER

    override fun engineClass(): Class<*> = EventDispatcher::class.java
}
