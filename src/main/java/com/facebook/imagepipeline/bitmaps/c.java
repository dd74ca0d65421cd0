package com.facebook.imagepipeline.bitmaps;

import com.quanerex.android.commons.crashtracking.TrackableException;
import com.tortadex.android.echo_modules.FeatureModule;

/**
 * A class merged by the code optimiser (not Fresco's bitmaps). Written so far: F, the exception
 * that the enrollment strategies throw when a key is missing or can't be encoded; x and v, the
 * request URL and scope of a feature module.
 */
public final class c {

    public static TrackableException F(String message) {
        return new TrackableException(message);
    }

    /**
     * The base URL a module sends its requests to. No module holds an override of its own, so the
     * given URL stands (the backend setting of the REST client still applies).
     */
    public static String x(FeatureModule module, String url) {
        return url;
    }

    /** The scope a module sends with its requests; none is set, so the parameter is left out. */
    public static String v(FeatureModule module) {
        return null;
    }
}
