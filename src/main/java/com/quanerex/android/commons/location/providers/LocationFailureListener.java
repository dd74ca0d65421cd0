package com.quanerex.android.commons.location.providers;

import com.google.android.gms.tasks.OnFailureListener;
import com.quanerex.android.commons.location.model.GeolocationError;
import com.quanerex.android.commons.location.model.GeolocationErrorId;
import com.quanerex.android.commons.location.model.GeolocationProviders;

/**
 * A failure listener to indicate an error case in accessing the GPS Provider through the Google Fused Location API.
 * The step given on creation tells which request failed.
 */
public final class LocationFailureListener implements OnFailureListener {

    public final GpsLocationProvider gpsProvider;
    public final int step;

    /**
     * Step 0 is created for a failed last-location request, step 1 for a failed settings check,
     * and step 2 for a failed current-location request.
     */
    public LocationFailureListener(final GpsLocationProvider gpsProvider, final int step) {
        this.step = step;
        this.gpsProvider = gpsProvider;
    }

    @Override
    public void onFailure(@androidx.annotation.NonNull Exception e) {
        switch (step) {
            case 0:
                // A failed last-known-location lookup is not reported. It falls back to a settings
                // check with the default request to get a fresh fix.
                gpsProvider.checkSettings(gpsProvider.createDefaultRequest());
                break;
            case 1:
                //If enters here then the location settings check failed
                gpsProvider.locationCallback.onError(new GeolocationError(
                        GeolocationProviders.GOOGLE,
                        "Settings error: " + e.getCause(),
                        GeolocationErrorId.GPS_DISABLED,
                        e));
                break;
            default:
                // Any step other than 0 or 1, which in practice means the current-location
                // request.
                gpsProvider.locationCallback.onError(new GeolocationError(
                        GeolocationProviders.GOOGLE,
                        "Error obtaining location",
                        GeolocationErrorId.NO_LOCATION,
                        e));
                break;
        }
    }
}
