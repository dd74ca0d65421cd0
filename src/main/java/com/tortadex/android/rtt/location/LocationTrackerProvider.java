/*
 * Chooses a tracker implementation on each call: the fused tracker when Google Play services
 * report available for the context, otherwise the LocationManager-based legacy tracker. Every call
 * returns a new instance.
 */
package com.tortadex.android.rtt.location;

import android.content.Context;

import com.google.android.gms.common.GoogleApiAvailability;
import com.tortadex.android.rtt.location.provider.FusedLocationTracker;
import com.tortadex.android.rtt.location.provider.LegacyLocationTracker;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class LocationTrackerProvider {
    public static final LocationTrackerProvider INSTANCE = new LocationTrackerProvider();

    public final LocationTracker getLocationTracker(Context context) {
        LandingUtils.checkParameterNotNull(context, "context");
        GoogleApiAvailability instance = GoogleApiAvailability.getInstance();
        LandingUtils.checkNotNullValue(instance, "getInstance()");
        // The value 0 is ConnectionResult.SUCCESS. Any other status, such as missing or outdated
        // services, falls back to the legacy tracker.
        if (instance.isGooglePlayServicesAvailable(context) == 0) {
            return new FusedLocationTracker();
        }
        return new LegacyLocationTracker();
    }
}
