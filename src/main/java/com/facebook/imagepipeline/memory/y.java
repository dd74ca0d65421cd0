package com.facebook.imagepipeline.memory;

/**
 * Merged class. Here, the feature flag tracker that the app monitoring setup hands to FeatureFlags:
 * while one is set, flag lookups are reported to the monitor. No member of it is called.
 */
public final class y {
}
