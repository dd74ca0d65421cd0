package com.quanerex.android.analytics;

import java.util.Map;

/**
 * What a screen's Google Analytics page view says: whether to send it, the screen name and the
 * custom dimensions sent with it.
 */
public interface ScreenTracker {

    boolean shouldTrack();

    String getScreenName();

    Map<Integer, String> getExtraParams();
}
