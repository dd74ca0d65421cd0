/*
 * Pairs a rendering pipeline with a map of renderer factories keyed by view class. defaultBuilder
 * fills a ConfigurationsBuilder with an ImageRendererFactory for ImageView and a pipeline from
 * PipelineFactory. Callers then pass the builder's fields to the constructor, as
 * RemoteResources.initialize does.
 */
package com.quanerex.android.on.demand.resources.core;

import android.content.Context;
import android.widget.ImageView;

import com.quanerex.android.on.demand.resources.core.pipeline.Pipeline;
import com.quanerex.android.on.demand.resources.core.pipeline.PipelineFactory;
import com.quanerex.android.on.demand.resources.internal.renderer.ImageRendererFactory;

import java.util.Map;

public final class Configurations {
    public final Map renderers;
    public final Pipeline pipeline;

    public Configurations(Pipeline pipeline, Map renderers) {
        com.facebook.appevents.aam.b.O(this, pipeline, renderers);
        this.renderers = renderers;
        this.pipeline = pipeline;
    }

    public static ConfigurationsBuilder create(Context context) {
        // Returns the filled builder, not a Configurations, so the caller still has to construct
        // one from it.
        return defaultBuilder(context);
    }

    public static ConfigurationsBuilder defaultBuilder(Context context) {
        ConfigurationsBuilder builder = new ConfigurationsBuilder();
        Object onDeviceEventsHelper = new Object();
        builder.renderers.put(ImageView.class, new ImageRendererFactory(onDeviceEventsHelper));
        builder.pipeline = PipelineFactory.create(context);
        return builder;
    }
}
