/*
 * Pipeline that runs submitted actions on one background thread and gives each action access to
 * its cache and repository. Because the executor has a single thread, actions run one at a time in
 * submission order, so no two actions run at the same time.
 */
package com.quanerex.android.on.demand.resources.internal.pipeline;

import com.quanerex.android.on.demand.resources.core.cache.Cache;
import com.quanerex.android.on.demand.resources.core.pipeline.Pipeline;
import com.quanerex.android.on.demand.resources.core.pipeline.action.PipelineAction;
import com.quanerex.android.on.demand.resources.core.repository.ResourceApi;
import com.quanerex.android.on.demand.resources.core.storage.KeyValueStorage;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class DefaultPipeline implements Pipeline {
    public final Cache cache;
    public final KeyValueStorage storage;
    public final ResourceApi repository;
    /**
     * newSingleThreadExecutor runs tasks one after another in the order they were submitted.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    public DefaultPipeline(KeyValueStorage keyValueStorage, ResourceApi resourceRepository, Cache streamerCache) {
        this.storage = keyValueStorage;
        this.repository = resourceRepository;
        this.cache = streamerCache;
    }

    @Override
    public final void addAction(PipelineAction pipelineAction) {
        // addAction returns at once; the action later receives this pipeline, so it can call
        // getCache and getRepository.
        this.executor.execute(() -> pipelineAction.apply(this));
    }

    @Override
    public final Cache getCache() {
        return this.cache;
    }

    @Override
    public final ResourceApi getRepository() {
        return this.repository;
    }
}
