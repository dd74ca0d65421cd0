/*
 * Location tracker backed by the Play services fused provider. startUpdates copies the inherited
 * interval, priority and minimum distance into one LocationRequest and registers the shared
 * callback, which fans results out to the inherited listeners. setBackgroundMode unregisters that
 * callback and can also drop the listeners. The inherited active flag stops a second start from
 * registering twice, so settings changed while active take effect only after a stop and a restart.
 */
package com.tortadex.android.rtt.location.provider;

import android.app.Application;
import android.os.Looper;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.tortadex.android.rtt.location.LocationTracker;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class FusedLocationTracker extends LocationTracker {
    public FusedLocationProviderClient fusedLocationClient;
    /**
     * Type 0 makes the adapter treat this tracker as its target and deliver results to its
     * listeners.
     */
    public final LocationCallbackAdapter locationCallback = new LocationCallbackAdapter(this, 0);
    public final LocationRequest locationRequest;

    public FusedLocationTracker() {
        LocationRequest create = LocationRequest.create();
        LandingUtils.checkNotNullValue(create, "create()");
        this.locationRequest = create;
    }

    @Override
    public final void startUpdates(Application application) {
        if (!this.active) {
            FusedLocationProviderClient fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(application);
            LandingUtils.checkNotNullValue(fusedLocationProviderClient, "getFusedLocationProviderClient(context)");
            this.fusedLocationClient = fusedLocationProviderClient;
            // Interval and fastest interval get the same value, so the provider is asked not to
            // deliver faster than the requested interval either.
            this.locationRequest.setInterval(this.intervalMillis);
            this.locationRequest.setFastestInterval(this.intervalMillis);
            // The enum's int is what the fused provider receives, not the enum itself.
            this.locationRequest.setPriority(this.priority.getValue());
            this.locationRequest.setSmallestDisplacement(this.minDistance);
            FusedLocationProviderClient fusedLocationClient = this.fusedLocationClient;
            if (fusedLocationClient != null) {
                // Passing Looper.myLooper() delivers callbacks on the calling thread's looper.
                fusedLocationClient.requestLocationUpdates(this.locationRequest, this.locationCallback, Looper.myLooper());
            } else {
                LandingUtils.throwUninitialized("mFusedLocationClient");
                throw null;
            }
        }

        this.active = true;
    }

    @Override
    public final void setBackgroundMode(boolean clearListeners) {
        if (this.active) {
            FusedLocationProviderClient fusedLocationClient = this.fusedLocationClient;
            if (fusedLocationClient != null) {
                // Removing the callback is what stops delivery to the listeners; the request
                // object itself is kept for the next start.
                fusedLocationClient.removeLocationUpdates(this.locationCallback);
                this.active = false;
                // Clearing is optional, so a caller can pause updates and later restart with the
                // same observers.
                if (clearListeners) {
                    this.listeners.clear();
                }

            } else {
                LandingUtils.throwUninitialized("mFusedLocationClient");
                throw null;
            }
        }
    }
}
