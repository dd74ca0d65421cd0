/*
 * Concrete tracker adding nothing, letting the base tracker's paths and tracks be used directly.
 */
package com.quanerex.android.liveness_detection.liveness.tracking;

import java.util.HashMap;

public final class SimpleLivenessTracker extends BaseLivenessTracker {
    public SimpleLivenessTracker(String basePath, HashMap extraData) {
        super(basePath, extraData);
    }
}
