/*
 * Computes an expiry time in epoch milliseconds and writes it, as a decimal string, into
 * DefaultPipeline's storage under the given key.
 */
package com.quanerex.android.on.demand.resources.internal.action;

import com.quanerex.android.on.demand.resources.core.pipeline.Pipeline;
import com.quanerex.android.on.demand.resources.core.pipeline.action.PipelineAction;
import com.quanerex.android.on.demand.resources.internal.pipeline.DefaultPipeline;

/**
 * Stores when the search result stops being fresh: now plus the server's max-age in seconds.
 */
public final class CacheExpiryAction implements PipelineAction {

    private final String key;
    /**
     * Converted to milliseconds when applied: 300 seconds applied at 1,000,000 ms stores
     * "1300000".
     */
    private final long seconds;

    public CacheExpiryAction(final String key, final long seconds) {
        this.key = key;
        this.seconds = seconds;
    }

    /**
     * The pipeline must be a DefaultPipeline, or the cast throws ClassCastException.
     */
    @Override
    public void apply(final Pipeline pipeline) {
        ((DefaultPipeline) pipeline).storage.put(key, String.valueOf(System.currentTimeMillis() + seconds * 1000L));
    }
}
