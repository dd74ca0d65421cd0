/*
 * Answers whether the current session is sampled for internal monitoring.
 */
package com.quanerex.android.app_monitoring.setup.features.sampling;

public interface InternalSampler {
    boolean isCurrentSessionSampled();
}
