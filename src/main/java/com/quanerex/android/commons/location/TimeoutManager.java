package com.quanerex.android.commons.location;

import android.os.CountDownTimer;

import androidx.annotation.NonNull;

import com.quanerex.android.commons.location.model.GeolocationError;
import com.quanerex.android.commons.location.model.GeolocationErrorId;
import com.quanerex.android.commons.location.model.GeolocationProviders;
import com.quanerex.android.commons.location.providers.LocationProvider;

/**
 * Sub manager used to manage the timeout of the current location providers.
 */
public final class TimeoutManager extends CountDownTimer {

    public LocationCallbackImpl locationCallback;
    public LocationProvider locationProvider;

    /**
     * Creates a new instance of TimeoutManager with a 2 minutes timeout.
     *
     * @param locationCallback an instance of the LocationCallback so the manager can send an error case.
     * @param locationProvider an instance of the location provider to reset it when the timeout run out.
     */
    public TimeoutManager(@NonNull final LocationCallbackImpl locationCallback, @NonNull final LocationProvider locationProvider) {
        // Total time and tick interval are both 120000 ms (2 minutes), so onTick does no work and
        // only onFinish matters.
        super(120000L, 120000L);
        this.locationCallback = locationCallback;
        this.locationProvider = locationProvider;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
    }

    @Override
    public final void onFinish() {
        // The provider is stopped before the error is reported, so a pending request is cancelled.
        // If a location was already dispatched, the callback drops this error.
        locationProvider.stop();
        locationCallback.onError(new GeolocationError(
                GeolocationProviders.NO_PROVIDER,
                "Timeout obtaining location",
                GeolocationErrorId.TIMEOUT));

        // References are released so the finished timer does not keep the provider and callback
        // alive.
        locationProvider = null;
        locationCallback = null;
    }

    @Override
    public String toString() {
        return "TimeoutManager{" +
                "locationCallback=" + locationCallback +
                ", locationProvider=" + locationProvider +
                '}';
    }
}
