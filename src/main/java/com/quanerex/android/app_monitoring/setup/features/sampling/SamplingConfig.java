package com.quanerex.android.app_monitoring.setup.features.sampling;

import com.facebook.imagepipeline.cache.q;

public final class SamplingConfig implements SamplingOptions {
    /**
     * This is public and mutable, so callers can replace the default sampler.
     */
    public InternalSampler sampler = new q();
}
