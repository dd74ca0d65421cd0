package com.quanerex.android.addresses.core.framework.flox.tracking;

import com.quanerex.android.analytics.ScreenTracker;

import java.util.Collections;
import java.util.Map;

/**
 * The screen tracker role of the merged com.facebook.cache.common.d (its shared instance f), which
 * stays out of the build: it tracks nothing, with an empty screen name and no dimensions.
 */
public final class DontTrackScreenTracker implements ScreenTracker {
    public static final DontTrackScreenTracker INSTANCE = new DontTrackScreenTracker();

    private DontTrackScreenTracker() {
    }

    @Override
    public boolean shouldTrack() {
        return false;
    }

    @Override
    public String getScreenName() {
        return "";
    }

    @Override
    public Map<Integer, String> getExtraParams() {
        return Collections.emptyMap();
    }
}
