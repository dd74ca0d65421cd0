package com.quanerex.android.login;

/**
 * Flag values kept for readers that start before remote flags are fetched. A null value means no
 * value was cached.
 */
public final class FeatureFlags {

    /**
     * Picks App Monitoring over Bugsnag for crash tracking when true.
     */
    public static Boolean cachedFlag;

    private FeatureFlags() {
    }
}
