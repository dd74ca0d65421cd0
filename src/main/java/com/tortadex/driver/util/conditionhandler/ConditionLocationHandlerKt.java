/*
 * Computes the distance in meters between two latitude/longitude pairs using Android Location
 * objects.
 */
package com.tortadex.driver.util.conditionhandler;

import android.location.Location;

public final class ConditionLocationHandlerKt {
    /**
     * Each Location gets only coordinates and an empty provider name; distanceTo supplies the
     * result.
     */
    public static final float distanceBetween(double latitude, double longitude, double destinyLatitude, double destinyLongitude) {
        Location location = new Location("");
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        Location location2 = new Location("");
        location2.setLatitude(destinyLatitude);
        location2.setLongitude(destinyLongitude);
        return location.distanceTo(location2);
    }
}
