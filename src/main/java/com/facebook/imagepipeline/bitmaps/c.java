package com.facebook.imagepipeline.bitmaps;

import com.quanerex.android.commons.crashtracking.TrackableException;

/**
 * A class merged by the code optimiser (not Fresco's bitmaps). Written so far: F, the exception
 * that the enrollment strategies throw when a key is missing or can't be encoded.
 */
public final class c {

    public static TrackableException F(String message) {
        return new TrackableException(message);
    }
}
