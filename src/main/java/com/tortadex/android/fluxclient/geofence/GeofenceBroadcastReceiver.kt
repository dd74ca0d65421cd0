/*
 * Handles geofence transition broadcasts, where the intent action names the module whose stored
 * geofences are looked up by id. The receiver keeps the broadcast open with goAsync, fetches a
 * no-power location on the main dispatcher, and acts on each triggering geofence that has stored
 * data. It can send that geofence's tracking definition, show a notification, and queue work for a
 * REQUEST_EVENT with the location it obtained. If the location lookup reports a mocked location,
 * only a mock tracking event is sent and no geofence is handled.
 */
package com.tortadex.android.fluxclient.geofence

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.location.Location
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.net.toUri
import com.facebook.appevents.integrity.a
import com.google.android.gms.location.GeofenceStatusCodes
import com.google.android.gms.location.GeofencingEvent
import com.google.gson.reflect.TypeToken
import com.google.mlkit.vision.common.internal.c
import com.tortadex.android.bravotracker.BravoTracker
import com.tortadex.android.bravotracker.TracksDefinition
import com.tortadex.android.bravotracker.melidata.Melidata
import com.tortadex.android.bravotracker.melidata.MelidataEvent
import com.tortadex.android.bravotracker.melidata.MelidataEventData
import com.tortadex.android.charlie_toolkit.extension.getDrawableResourceId
import com.tortadex.android.charlie_toolkit.location.LocationAcquisitor
import com.tortadex.android.charlie_toolkit.location.LocationError
import com.tortadex.android.charlie_toolkit.location.LocationFailure
import com.tortadex.android.charlie_toolkit.location.LocationSuccess
import com.tortadex.android.fluxclient.configuration.FluxClientConfigurator
import com.tortadex.android.golf.event.geofence.GeofenceData
import com.tortadex.android.golf.event.geofence.GeofenceNotification
import com.tortadex.android.golf.event.geofence.RequestGeofenceEvent
import com.tortadex.driver.R
import com.quanerex.android.authentication.SessionManager2
import com.quanerex.android.commons.core.intent.SafeIntent
import com.quanerex.android.commons.serialization.GsonParser
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class GeofenceBroadcastReceiver : BroadcastReceiver(), CoroutineScope {

    private val dispatcherMain: CoroutineContext
        get() = Dispatchers.Main

    /**
     * Coroutines started by onReceive run on the main thread and belong to mJob.
     */
    public override val coroutineContext: CoroutineContext
        get() = dispatcherMain + this.mJob

    private val mJob: Job = c.a()

    override fun onReceive(context: Context?, intent: Intent) {
        val geofencingEvent = GeofencingEvent.fromIntent(intent)

        val moduleName = intent.action
        // A missing or failed geofencing event, or an intent without a module name, ends the
        // broadcast before any storage is read.
        if (geofencingEvent == null || geofencingEvent.hasError() || moduleName.isNullOrEmpty()) {
            val errorMessage = geofencingEvent?.let { GeofenceStatusCodes.getStatusCodeString(it.errorCode) }
            return
        }

        val triggeringGeofences = geofencingEvent.triggeringGeofences

        // With a null context nothing is read or launched.
        context?.let {
            val configurator = FluxClientConfigurator.defaultConfig
            val storage = configurator.getModuleStorage(it, moduleName)
            // Stored geofences are indexed by id so triggering geofences can be matched by their
            // request id; with duplicate ids, the last entry in the list wins.
            val notificationMap = (storage.getGeofences() as List<GeofenceData>).map { data -> data.id to data }.toMap()
            // The broadcast stays open until the geofences are handled, so the process is kept alive.
            val pendingResult = goAsync()

            // Every exit from this coroutine, including the early return on a mocked location,
            // completes the job, and pendingResult.finish() runs on completion to release the
            // broadcast.
            launch {
                var location: Location? = null
                // A location failure other than a mocked location falls through with a null
                // location, and the geofences are still handled.
                when (val result = LocationAcquisitor.getLocation(it, LocationAcquisitor.LocationPriority.NO_POWER)) {
                    is LocationFailure -> {

                        // A mocked location is only tracked, the triggered geofences are ignored
                        if (result.error == LocationError.MOCK_LOCATION_ENABLE) {
                            val userId = SessionManager2.getUserId().toString()
                            val melidataEvent = MelidataEvent(
                                "flux-client/${moduleName.lowercase()}/geofence/mock",
                                a.u(MelidataEventData("user_id", userId))
                            )
                            BravoTracker.INSTANCE.trackDefinition(TracksDefinition(melidata = Melidata(event = melidataEvent)), context, null)
                            return@launch
                        }
                    }
                    is LocationSuccess -> location = result.data as Location?
                }

                // Triggering geofences with no matching stored data are skipped, and so are the
                // actions that a stored entry leaves null.
                triggeringGeofences?.forEach { data ->
                    notificationMap[data.requestId]?.let { geofenceData ->
                        geofenceData.track?.also { track ->
                            BravoTracker.INSTANCE.trackDefinition(track, context, null)
                        }
                        geofenceData.notification?.also { notification ->
                            showGeofenceNotification(context, notification)
                        }
                        geofenceData.event?.also { event ->

                            val id = geofenceData.id

                            // Only the REQUEST_EVENT type is acted on, and any other event_type is
                            // ignored.
                            when (event["event_type"]) {
                                "REQUEST_EVENT" -> {
                                    val requestEvent = convertToDataclass(event)
                                    // The location passed here can be null when it could not be
                                    // obtained.
                                    GeoFenceRequestService.enqueueWork(context, id, location, requestEvent)

                                }
                                else -> {}
                            }
                        }
                    }
                }

            }.invokeOnCompletion { pendingResult.finish() }
        }
    }

    /**
     * Converting the untyped map to JSON and back lets Gson build the typed RequestGeofenceEvent
     * from the stored event fields.
     */
    private fun convertToDataclass(event: Map<String, Any>): RequestGeofenceEvent {
        val json = GsonParser.getInstance().toJson(event)
        return GsonParser.getInstance().fromJson(json, object : TypeToken<RequestGeofenceEvent>() {}.type)
    }

    private fun showGeofenceNotification(
        context: Context,
        notification: GeofenceNotification
    ) {
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        val intent = SafeIntent(context, notification.link.toUri())

        // From Android 12, a PendingIntent must state whether it is mutable, so FLAG_MUTABLE is
        // added only on those versions.
        val pendingFlag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }

        // The request code is the fixed DEFAULT_CODE, so with FLAG_UPDATE_CURRENT an existing
        // matching PendingIntent is updated in place rather than added.
        val pendingIntent = PendingIntent.getActivity(
            context,
            DEFAULT_CODE,
            intent,
            pendingFlag
        )

        // Because the id is fixed, each new geofence notification replaces the one shown before
        // it.
        val notificationId = 1
        val channelId = "geofences"
        val notificationBuilder =
            NotificationCompat.Builder(context, channelId)
                .setContentTitle(notification.title)
                .setContentText(notification.message)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setChannelId(channelId)
                .setContentIntent(pendingIntent)
                .setVibrate(longArrayOf(100, 1000))
                .setAutoCancel(notification.autoCancel)


        // An empty color string is skipped, while a non-empty string that Color.parseColor cannot
        // read throws IllegalArgumentException.
        notification.color?.apply {
            if (isNotEmpty()) {
                notificationBuilder.color = Color.parseColor(this)
            }
        }

        // Notification channels exist only from Android 8, and creating a channel that already
        // exists with this id leaves its importance unchanged.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            val channel =
                NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_DEFAULT)
            notificationManager.createNotificationChannel(channel)
        }

        // A resource id of 0 or less means the named drawable was not found, so the bundled
        // default small icon is used, because a notification needs one.
        getDrawableResourceId(context, notification.smallIcon).also { iconId ->
            if (iconId > 0) {
                notificationBuilder.setSmallIcon(iconId)
            } else {
                notificationBuilder.setSmallIcon(R.drawable.flux_client_ic_notification_small_icon)
            }
        }

        // No large icon is set when the named drawable cannot be resolved.
        getDrawableResourceId(context, notification.largeIcon).also { iconId ->
            if (iconId > 0) {
                notificationBuilder.setLargeIcon(
                    BitmapFactory.decodeResource(
                        context.resources,
                        iconId
                    )
                )
            }
        }

        notificationManager.notify(notificationId, notificationBuilder.build())
    }

    companion object {
        const val DEFAULT_CODE = 0
    }

}
