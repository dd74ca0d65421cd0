/*
 * Builds high-accuracy location requests that target one update every 10 s, take none faster than
 * every 5 s, and need a move of at least 100 m; updateEnable always returns true.
 */
package com.tortadex.driver.service;

import com.google.android.gms.location.LocationRequest;

public final class LocationUpdateDistanceRequestFactoryDefaultImpl implements LocationRequestFactory {

    private final long mInterval = 10000L;
    private final long mFastestInterval = 5000L;
    /**
     * In meters, as setSmallestDisplacement expects.
     */
    private final float displacement = 100.0F;

    @Override
    public LocationRequest createLocationRequest() {
        LocationRequest request = LocationRequest.create();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(request, "create()");
        request.setInterval(mInterval);
        request.setFastestInterval(mFastestInterval);
        request.setSmallestDisplacement(displacement);
        request.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        return request;
    }

    @Override
    public boolean updateEnable() {
        return true;
    }
}
