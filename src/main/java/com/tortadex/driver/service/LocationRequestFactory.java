package com.tortadex.driver.service;

import com.google.android.gms.location.LocationRequest;

public interface LocationRequestFactory {

    /**
     * Create location request.
     *
     * @return the location request
     */
    LocationRequest createLocationRequest();

    /**
     * Returns whether location updates are enabled.
     */
     boolean updateEnable();

    /**
     * Holds the default for updateEnable. Implementations delegate here to get false.
     */
    final class DefaultImpls {

        public static boolean updateEnable(LocationRequestFactory $this) {
            return false;
        }
    }
}
