/*
 * Turns GeolocationManager's event-based location refresh into one suspending call. awaitLocation
 * stops any running provider and creates a fresh SingleChannel and main-thread scope. It then
 * subscribes onEventGeolocation to "location_callback_event_topic", starts a refresh and suspends
 * on receive. The handler reads a "location" or "error" parcelable from the event bundle, sends
 * the matching result into the channel and unsubscribes itself. The channel and scope are
 * singleton state that each call replaces.
 */
package com.quanerex.android.mlwebkit.pagenativeactions.actions.geolocation

import android.content.Context
import android.location.LocationManager
import android.os.Bundle
import android.os.Parcelable
import com.quanerex.android.commons.location.GeolocationManager
import com.quanerex.android.commons.location.model.Geolocation
import com.quanerex.android.commons.location.model.GeolocationError
import com.quanerex.android.mlwebkit.pagenativeactions.actions.geolocation.model.GeolocationFailure
import com.quanerex.android.mlwebkit.pagenativeactions.actions.geolocation.model.GeolocationResult
import com.quanerex.android.mlwebkit.pagenativeactions.actions.geolocation.model.GeolocationSuccess
import com.quanerex.android.mlwebkit.utils.coroutines.SingleChannel
import com.quanerex.android.mlwebkit.utils.events.EventDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object LocationProvider {
    /**
     * Assigned only in awaitLocation, so an event handled before the first call would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var coroutinesScope: CoroutineScope
    private lateinit var mainChannel: SingleChannel

    /**
     * An anonymous object is used rather than a lambda so that `this` is the handler itself rather
     * than LocationProvider, which lets it unsubscribe the very instance that was subscribed.
     */
    private val onEventGeolocation: (Bundle) -> Unit = object : (Bundle) -> Unit { override fun invoke(bundle: Bundle) {
        val handler = this
        // as? gives null when the key is missing or holds another type, so a bundle with neither
        // key sends nothing.
        val geolocation = bundle.getParcelable<Parcelable>("location") as? Geolocation
        val error = bundle.getParcelable<Parcelable>("error") as? GeolocationError

        geolocation?.let {
            coroutinesScope.launch {
                mainChannel.send(GeolocationSuccess(geolocation))
                // The unsubscribe runs inside the coroutine, after the send has completed.
                EventDispatcher.unsubscribe("location_callback_event_topic", handler)
            }
        }

        error?.let {
            coroutinesScope.launch {
                mainChannel.send(GeolocationFailure(error))
                EventDispatcher.unsubscribe("location_callback_event_topic", handler)
            }
        }
    } }

    suspend fun awaitLocation(context: Context): GeolocationResult? {
        // Drops any subscription left by an earlier call that received no event before subscribing
        // again.
        EventDispatcher.unsubscribe("location_callback_event_topic", onEventGeolocation)
        val providerLocation = GeolocationManager.getInstance(context).locationProvider
        // Stops a provider that may still be running from an earlier request; a null provider is
        // skipped.
        providerLocation?.stop()
        // The channel and scope are in place before the handler can run, as the result may be
        // published while the refresh starts.
        mainChannel = SingleChannel()
        coroutinesScope = CoroutineScope(Dispatchers.Main)
        // The location result is delivered through the event topic to onEventGeolocation.
        EventDispatcher.subscribe("location_callback_event_topic", onEventGeolocation)
        GeolocationManager
            .getInstance(context)
            .refreshLocationFor(context, false, true)

        // Suspends until the handler sends a result into the current channel.
        return mainChannel.receive() as GeolocationResult?
    }

    fun locationIsEnabled(context: Context): Boolean {
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Only the GPS provider is checked, so a device offering only network location counts as
        // disabled.
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
    }
}
