package com.tortadex.driver.service;

import android.location.Location;

/**
 * We only require something that has any location
 * no matters what precision has every time
 * that this listener will receive any location it will be notified then.
 */
public final class MeliDriverLocationDefaultStrategy implements MeliDriverLocationStrategy {

    /**
     * We only require something that has any location
     * no matters what precision has every time
     * that this listener will receive any location it will be notified then.
     */
    @Override
    public boolean needUpdateLocation(Location currentLocation) {
        // Only a missing location triggers an update. Any existing location is kept, whatever its
        // accuracy or age.
        return currentLocation == null;
    }
}
