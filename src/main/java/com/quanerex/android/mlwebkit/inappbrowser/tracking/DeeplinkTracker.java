/*
 * Holds a single data tracker and rejects null at construction; the field is public and final, so
 * it is set exactly once.
 */
package com.quanerex.android.mlwebkit.inappbrowser.tracking;

import com.quanerex.android.melidata.Melidata2;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class DeeplinkTracker {

    public final Melidata2 dataTracker;

    public DeeplinkTracker(Melidata2 dataTracker) {
        LandingUtils.checkParameterIsNotNull(dataTracker, "dataTracker");
        this.dataTracker = dataTracker;
    }
}
