/*
 * Success branch of GeolocationResult that holds the resolved Geolocation; the constructor
 * null-checks it through LandingUtils and then stores it in a final field.
 */
package com.quanerex.android.mlwebkit.pagenativeactions.actions.geolocation.model;

import com.quanerex.android.commons.location.model.Geolocation;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class GeolocationSuccess extends GeolocationResult {

    public final Geolocation geolocation;

    public GeolocationSuccess(Geolocation geolocation) {
        super();
        LandingUtils.checkParameterNotNull(geolocation, "geolocation");
        this.geolocation = geolocation;
    }
}
