/*
 * Sends the HTTP request that a fired geofence's RequestGeofenceEvent describes, as background
 * work. enqueueWork packs the geofence id, the optional location and the event into an Intent
 * under the EXTRA_ keys. onHandleWork reads them back on the worker thread and builds a string
 * body. It then sends the request through RequestOutUseCase and waits for it before returning.
 */
package com.tortadex.android.fluxclient.geofence

import android.content.Context
import android.content.Intent
import android.location.Location
import androidx.core.app.JobIntentService
import com.tortadex.android.golf.event.geofence.RequestGeofenceEvent
import com.tortadex.android.golf.model.RequestOut
import com.tortadex.android.golf.usercase.GolfApi
import com.tortadex.android.golf.usercase.GolfUseCaseImpl
import com.tortadex.android.golf.usercase.RequestOutUseCase
import com.tortadex.delta_components.model.event.step.RequestEvent
import com.quanerex.android.restclient.RestClient
import kotlinx.coroutines.runBlocking

/**
 * Replays the REQUEST_EVENT of a geofence that fired: the request goes to its url with its body,
 * plus the geofence id and, when the receiver got one, the location.
 */
class GeoFenceRequestService : JobIntentService() {

    override fun onHandleWork(intent: Intent) {
        // Without an event extra the work ends here and nothing is sent.
        val event = intent.getParcelableExtra<RequestGeofenceEvent>(EXTRA_EVENT) ?: return
        val location = intent.getParcelableExtra<Location>(EXTRA_LOCATION)
        // Every body value is turned into its string form and copied into a mutable map, so the
        // geofence keys can be added.
        val body = event.body.mapValues { it.value.toString() }.toMutableMap()
        // This overwrites any "geofence_id" already in the event body. A missing id extra is sent
        // as an empty string.
        body["geofence_id"] = intent.getStringExtra(EXTRA_ID).orEmpty()
        // Without a location neither "latitude" nor "longitude" is added.
        location?.let {
            body["latitude"] = it.latitude.toString()
            body["longitude"] = it.longitude.toString()
        }
        val api = RestClient.builder(BASE_URL).create(GolfApi::class.java) as GolfApi
        // runBlocking holds the worker thread until the request returns, so the job does not end
        // before the call does.
        runBlocking {
            // The request type is matched by constant name; a name RequestType lacks makes valueOf
            // throw IllegalArgumentException. Null headers are sent as an empty map.
            RequestOutUseCase(GolfUseCaseImpl(api, "")).executeRequest(
                RequestOut(RequestEvent.RequestType.valueOf(event.type.name), event.url, body, event.headers.orEmpty())
            )
        }
    }

    companion object {
        /**
         * JobIntentService expects every piece of work for one service to use the same job id.
         */
        private const val JOB_ID = 3
        private const val BASE_URL = "https://api.marketplace.example/"
        /**
         * The extra keys below are shared by enqueueWork and onHandleWork, so both sides must
         * agree on them.
         */
        private const val EXTRA_ID = "geofence_id"
        private const val EXTRA_LOCATION = "location"
        private const val EXTRA_EVENT = "request_event"

        fun enqueueWork(context: Context, id: String, location: Location?, event: RequestGeofenceEvent) {
            val work = Intent()
                .putExtra(EXTRA_ID, id)
                .putExtra(EXTRA_LOCATION, location)
                .putExtra(EXTRA_EVENT, event)
            enqueueWork(context, GeoFenceRequestService::class.java, JOB_ID, work)
        }
    }
}
