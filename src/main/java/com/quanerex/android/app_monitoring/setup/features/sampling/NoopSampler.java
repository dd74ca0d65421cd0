package com.quanerex.android.app_monitoring.setup.features.sampling;

/**
 * The default sampler of SamplingConfig: no session is internally sampled.
 */
public final class NoopSampler implements InternalSampler {
    @Override
    public boolean isCurrentSessionSampled() {
        return false;
    }
}
