package com.quanerex.android.commons.location.providers;

import android.content.Context;

import androidx.annotation.NonNull;

import com.quanerex.android.commons.location.LocationCallbackImpl;

/**
 * Represents a location provider capable of obtaining the location of the user.
 */
public interface LocationProvider {

    /**
     * Starts the location provider so it will obtain the location of the user and send the location update
     * to the provided Location Callback.
     * This method can post an error if the current provider can't obtain a location.
     *
     * @param context          the application Context instance
     * @param locationCallback an implementation from {@link LocationCallbackImpl} so any location result can be dispatched.
     */
    void start(@NonNull Context context, @NonNull LocationCallbackImpl locationCallback);

    /**
     * If the current provider has an asynchronous request running, this method will cancel it.
     */
    void stop();
}
