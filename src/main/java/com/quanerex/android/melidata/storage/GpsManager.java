/*
 * Sets up location state: the shared GeolocationManager for the context, a maximum location age
 * from MelidataDefaults, a fixed SDK version string and an empty source. lastLocation and
 * lastLocationTime start as null.
 */
package com.quanerex.android.melidata.storage;

import android.content.Context;

import com.quanerex.android.commons.location.GeolocationManager;
import com.quanerex.android.commons.location.model.Geolocation;
import com.quanerex.android.melidata.MelidataDefaults;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.Date;

public final class GpsManager {
    
    public Context context;
    public GeolocationManager geolocationManager;
    public Geolocation lastLocation;
    public Date lastLocationTime;
    public long maxAgeMillis;
    public final String sdkVersion;
    public String source;

    public GpsManager(Context mContext) {
        LandingUtils.checkParameterNotNull(mContext, "mContext");
        this.context = mContext;
        GeolocationManager instance = GeolocationManager.getInstance(mContext);
        // The manager instance and the default max age are each passed through checkNotNullValue
        // before they are stored.
        LandingUtils.checkNotNullValue(instance, "getInstance(mContext)");
        this.geolocationManager = instance;
        Number DEFAULT_GEOLOCATION_MAX_AGE = MelidataDefaults.DEFAULT_GEOLOCATION_MAX_AGE;
        LandingUtils.checkNotNullValue(DEFAULT_GEOLOCATION_MAX_AGE, "DEFAULT_GEOLOCATION_MAX_AGE");
        // Any Number type is narrowed to a long, so a fractional default would lose its fraction.
        this.maxAgeMillis = DEFAULT_GEOLOCATION_MAX_AGE.longValue();
        this.sdkVersion = "23.1.0";
        this.source = "";
    }
}
