/*
 * Mutable holder for the renderer map and pipeline, filled by Configurations.defaultBuilder before
 * it becomes a Configurations.
 */
package com.quanerex.android.on.demand.resources.core;

import android.annotation.SuppressLint;

import com.quanerex.android.on.demand.resources.core.pipeline.Pipeline;

import java.util.HashMap;

@SuppressLint("UseSparseArrays")
public final class ConfigurationsBuilder {
    public final HashMap renderers = new HashMap<>();
    public Pipeline pipeline;
}
