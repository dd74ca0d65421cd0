/*
 * Contract for one step that acts on a pipeline when it is applied.
 */
package com.quanerex.android.on.demand.resources.core.pipeline.action;

import com.quanerex.android.on.demand.resources.core.pipeline.Pipeline;

public interface PipelineAction {
    void apply(Pipeline pipeline);
}
