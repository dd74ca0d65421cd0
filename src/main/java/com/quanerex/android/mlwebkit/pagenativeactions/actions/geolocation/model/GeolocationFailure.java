/*
 * Failure branch of GeolocationResult that carries the GeolocationError; the constructor checks
 * the error for null through LandingUtils and then stores it in a final field.
 */
package com.quanerex.android.mlwebkit.pagenativeactions.actions.geolocation.model;

import com.quanerex.android.commons.location.model.GeolocationError;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class GeolocationFailure extends GeolocationResult {

    public final GeolocationError error;

    public GeolocationFailure(GeolocationError geolocationError) {
        super();
        LandingUtils.checkParameterNotNull(geolocationError, "error");
        this.error = geolocationError;
    }
}
