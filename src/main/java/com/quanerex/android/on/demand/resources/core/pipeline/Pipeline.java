/*
 * Exposes the parts of a resource-loading pipeline: the remote ResourceApi, the Cache, and a way
 * to append PipelineAction steps.
 */
package com.quanerex.android.on.demand.resources.core.pipeline;

import com.quanerex.android.on.demand.resources.core.cache.Cache;
import com.quanerex.android.on.demand.resources.core.pipeline.action.PipelineAction;
import com.quanerex.android.on.demand.resources.core.repository.ResourceApi;

public interface Pipeline {

    ResourceApi getRepository();

    Cache getCache();

    void addAction(PipelineAction action);
}
