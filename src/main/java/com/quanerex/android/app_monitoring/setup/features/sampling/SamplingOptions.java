/*
 * Marker interface with no members; SamplingConfig implements it.
 */
package com.quanerex.android.app_monitoring.setup.features.sampling;

public interface SamplingOptions {}
