package com.google.firebase.remoteconfig;

import com.quanerex.android.on.demand.resources.core.pipeline.Pipeline;
import com.quanerex.android.on.demand.resources.core.pipeline.action.PipelineAction;

import java.io.IOException;

/**
 * Merged holder of shared instances. k is the first action that RemoteResources.configure queues:
 * it makes the on-demand resources cache ready.
 */
public final class b implements PipelineAction {

    public static final b k = new b();

    @Override
    public void apply(Pipeline pipeline) {
        try {
            pipeline.getCache().initialize();
        } catch (IOException e) {
            // Cache.store initializes again before each write and reports its own failure.
        }
    }
}
