package com.quanerex.android.on.demand.resources.internal.action;

import com.quanerex.android.on.demand.resources.core.model.Resource;
import com.quanerex.android.on.demand.resources.core.pipeline.Pipeline;
import com.quanerex.android.on.demand.resources.core.pipeline.action.PipelineAction;

/**
 * Drops the cached copy of a resource that changed on the server, so that its next use fetches
 * the new version.
 */
public final class ResourceRefreshAction implements PipelineAction {

    private final Resource resource;

    public ResourceRefreshAction(final Resource resource) {
        this.resource = resource;
    }

    @Override
    public void apply(final Pipeline pipeline) {
        if (pipeline.getCache().contains(resource)) {
            pipeline.getCache().getFile(resource).delete();
        }
    }
}
