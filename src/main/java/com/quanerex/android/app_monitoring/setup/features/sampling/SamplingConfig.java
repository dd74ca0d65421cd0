/*
 * Sampling options whose mutable sampler defaults to a NoopSampler.
 */
package com.quanerex.android.app_monitoring.setup.features.sampling;


public final class SamplingConfig implements SamplingOptions {
    public InternalSampler sampler = new NoopSampler();
}
