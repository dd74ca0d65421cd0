package com.tortadex.driver.service;

import android.location.Location;

import java.util.Calendar;

/**
 * Use this to update the backend services every time that
 * the device emit an accuracy location data from user current location.
 */
public final class MeliDriverLocationMoreAccuracyAndRecentStrategy implements MeliDriverLocationStrategy {

    /**
     * Maximum age in milliseconds. With the clock at 1,000,000, a fix taken at 989,999 is stale
     * and one at 990,000 is still fresh.
     */
    private final int shiftTime = 10000;


    /**
     * Returns true when there is no location, it has no accuracy
     * or it is older than the shift time.
     */
    @Override
    public boolean needUpdateLocation(Location currentLocation) {

        // update when the location is missing, has no accuracy
        // or is too old.
        if (currentLocation == null
                || !currentLocation.hasAccuracy()
                || currentLocation.getTime() < Calendar.getInstance().getTimeInMillis() - shiftTime) {
            return true;
        }

        return false;

    }


}
