package com.quanerex.android.on.demand.resources.internal.action;

import com.quanerex.android.on.demand.resources.core.pipeline.Pipeline;
import com.quanerex.android.on.demand.resources.core.pipeline.action.PipelineAction;
import com.quanerex.android.on.demand.resources.internal.pipeline.DefaultPipeline;

/**
 * Stores the current time under the given key: the update time that the next search sends.
 */
public final class ActionHandler implements PipelineAction {

    private final String key;

    public ActionHandler(final String key) {
        this.key = key;
    }

    @Override
    public void apply(final Pipeline pipeline) {
        ((DefaultPipeline) pipeline).storage.put(key, String.valueOf(System.currentTimeMillis()));
    }
}
