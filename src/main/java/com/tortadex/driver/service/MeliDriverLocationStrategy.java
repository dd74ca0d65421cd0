/*
 * Decides whether a last known location must be replaced by a fresh fix.
 */
package com.tortadex.driver.service;

import android.location.Location;

public interface MeliDriverLocationStrategy {

    boolean needUpdateLocation(Location location);

}
