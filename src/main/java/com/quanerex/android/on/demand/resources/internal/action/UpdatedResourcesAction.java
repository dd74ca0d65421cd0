/*
 * Each apply does one of three things: it stamps a first update time, starts a search for changed
 * resources, or does nothing. It decides by reading two millisecond timestamps, kept as strings in
 * DefaultPipeline's storage. A search starts at page 0. PaginatedFetchCallback then gets this
 * action, the page and the update time.
 */
package com.quanerex.android.on.demand.resources.internal.action;

import com.quanerex.android.on.demand.resources.core.pipeline.Pipeline;
import com.quanerex.android.on.demand.resources.core.pipeline.action.PipelineAction;
import com.quanerex.android.on.demand.resources.internal.pipeline.DefaultPipeline;

/**
 * Asks the server which resources changed since the stored update time, once the stored cache
 * time has passed. With no stored update time it only stores the current time.
 */
public final class UpdatedResourcesAction implements PipelineAction {

    public final String updatedAtKey;
    public final String expiresOnKey;

    public UpdatedResourcesAction(final String updatedAtKey, final String expiresOnKey) {
        this.updatedAtKey = updatedAtKey;
        this.expiresOnKey = expiresOnKey;
    }

    @Override
    public void apply(final Pipeline pipeline) {
        final DefaultPipeline defaultPipeline = (DefaultPipeline) pipeline;
        // A missing key reads as 0. A stored value that isn't a decimal long throws
        // NumberFormatException.
        final long id = defaultPipeline.storage.contains(updatedAtKey)
                ? Long.parseLong(defaultPipeline.storage.get(updatedAtKey)) : 0L;
        if (id == 0L) {
            // The stamp is queued on the pipeline rather than written here.
            pipeline.addAction(new ActionHandler(updatedAtKey));
        } else if (!defaultPipeline.storage.contains(expiresOnKey)
                || System.currentTimeMillis() > Long.parseLong(defaultPipeline.storage.get(expiresOnKey))) {
            // Reached when no expiry is stored or it has passed. With a stored expiry of 5000, a
            // time of 6000 searches and a time of 4000 does nothing.
            fetchPage(pipeline, String.valueOf(id), 0);
        }
    }

    public void fetchPage(final Pipeline pipeline, final String updatedAt, final int page) {
        // enqueue returns at once, and the callback handles the page when the response arrives.
        pipeline.getRepository().searchResources(updatedAt, page)
                .enqueue(new PaginatedFetchCallback(this, pipeline, page, updatedAt));
    }
}
