package com.facebook.share.model;

import com.quanerex.android.on.demand.resources.core.pipeline.Pipeline;
import com.quanerex.android.on.demand.resources.core.pipeline.action.PipelineAction;

/**
 * Merged class. As the on-demand resources' locale action: cached images are keyed by the locale
 * they were fetched for, so after a locale change the files of the old locale are dropped and the
 * new locale's ones are fetched on their next use.
 */
public final class f implements PipelineAction {

    @Override
    public void apply(Pipeline pipeline) {
        pipeline.getCache().clear();
    }
}
