package com.tortadex.driver.service;

import com.google.android.gms.location.LocationRequest;

/**
 * A factory class that is responsible of creating location requests.
 */
public final class LocationRequestFactoryHightAccuracy implements LocationRequestFactory {

    /**
     * Asks for an update every 800 ms and accepts them as often as every 500 ms. The high accuracy
     * priority below favours precision over battery.
     */
    private final long interval = 800L;
    private final long fastestInterval = 500L;

    /**
     * Create location request instance and set intervals through location changes.
     *
     * @return the location request
     */
    @Override
    public LocationRequest createLocationRequest() {
        LocationRequest request = LocationRequest.create();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(request, "create()");
        request.setInterval(interval);
        request.setFastestInterval(fastestInterval);
        request.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        return request;
    }

    public final long getFastestInterval() {
        return fastestInterval;
    }

    public final long getInterval() {
        return interval;
    }

    /**
     * Keeps the interface default, so this factory reports updates as disabled.
     */
    @Override
    public boolean updateEnable() {
        return LocationRequestFactory.DefaultImpls.updateEnable(this);
    }
}
