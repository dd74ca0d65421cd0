package com.quanerex.android.commons.location;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.quanerex.android.commons.data.dispatcher.Dispatcher2;
import com.quanerex.android.commons.location.model.Geolocation;
import com.quanerex.android.commons.location.model.GeolocationError;
import com.quanerex.android.commons.location.repositories.SavedLocationStorage;
import com.quanerex.android.commons.location.utils.LocationUtils;
import com.quanerex.android.data_dispatcher.core.DataDispatcher;

import de.greenrobot.event.EventBus;

/**
 * Used to publish to the EventBus a {@link Geolocation} whenever it is obtained or an {@link GeolocationError}
 * if an error occurred.
 * <p>Additionally if the current network BSSID is a real one, the obtained location is saved into storage
 * for that BSSID.</p>
 */
public final class LocationCallbackImpl {

    public final SavedLocationStorage savedLocationStorage;
    /**
     * The BSSID is captured once, at construction. A location arriving later is saved under this
     * network even if the device has since switched networks.
     */
    public final String currentBssid;

    public final boolean allowRepeat;
    public boolean dispatched;

    public LocationCallbackImpl(@NonNull final Context context, final SavedLocationStorage savedLocationStorage) {
        currentBssid = LocationUtils.getNetworkBssid(context);
        this.savedLocationStorage = savedLocationStorage;
        // allowRepeat is always false here, so only the first result, error or location, is ever
        // published.
        this.allowRepeat = false;
    }

    /**
     * Called when an error occurs in the location services being queried.
     * <strong>The method only handles the first result that occurs.</strong>
     *
     * @param error the specific error containing a description and the error id.
     */
    public void onError(@NonNull GeolocationError error) {
        // Whichever of onError and onLocation runs first wins; later results are dropped. For
        // example, a timeout error after a location is not published.
        if (!dispatched) {
            EventBus.getDefault().post(error);

            Bundle bundle = new Bundle();
            bundle.putParcelable("error", error);
            // Errors and locations share one topic on both dispatchers. Listeners tell them apart
            // by the bundle key, "error" or "location".
            Dispatcher2.publish("location_callback_event_topic", bundle);
            DataDispatcher.publish("location_callback_event_topic", bundle);
        }
        dispatched = true;
    }

    /**
     * Called when a location has been obtained.
     * <p>If the current bssid is a real one then this method will store if it's not present the current
     * user location</p>
     * <strong>The method only handles the first result that occurs and will omit all others.</strong>
     *
     * @param geolocation the location obtained.
     */
    public void onLocation(@NonNull Geolocation geolocation) {
        //Save into storage
        if (LocationUtils.isRealBssid(currentBssid) && !savedLocationStorage.loadLocation(currentBssid)) {
            // Written only when no entry exists for this BSSID, so the first fix for a network is
            // kept. The save also happens when the result itself is not published. apply() writes
            // asynchronously.
            savedLocationStorage.preferences.edit()
                    .putString(currentBssid, savedLocationStorage.parser.toJson(geolocation))
                    .apply();
        }

        //Publish to event bus
        if (!dispatched || allowRepeat) {
            EventBus.getDefault().post(geolocation);

            Bundle bundle = new Bundle();
            bundle.putParcelable("location", geolocation);
            Dispatcher2.publish("location_callback_event_topic", bundle);
            DataDispatcher.publish("location_callback_event_topic", bundle);
        }

        // Set after publishing, so a later timeout or provider error for the same request is
        // suppressed.
        dispatched = true;
    }

    @Override
    public String toString() {
        return "LocationCallbackImpl{" +
                "savedLocationStorage=" + savedLocationStorage +
                ", currentBssid='" + currentBssid + '\'' +
                ", dispatchedResult='" + dispatched + '\'' +
                '}';
    }
}
