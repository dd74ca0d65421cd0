package com.tortadex.driver.service;

import com.google.android.gms.location.LocationRequest;

/**
 * A factory class that is responsible of creating location requests.
 */
public final class LocationRequestFactoryDefaultImpl implements LocationRequestFactory {

    /**
     * Asks for an update every 1000 ms but accepts them as often as every 500 ms when other
     * requesters trigger them.
     */
    private final long interval = 1000L;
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
        // Balanced power accuracy trades precision for battery. updateEnable stays false through
        // the default.
        request.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
        return request;
    }

    @Override
    public boolean updateEnable() {
        return LocationRequestFactory.DefaultImpls.updateEnable(this);
    }
}
