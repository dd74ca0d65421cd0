/*
 * Wraps FluxWorkflow.getStep in a result object, so callers receive a success or error value
 * instead of an exception.
 */
package com.tortadex.android.fluxclient.usecase.flow;

import androidx.constraintlayout.widget.s;

import com.tortadex.android.charlie_toolkit.model.ErrorResult;
import com.tortadex.android.charlie_toolkit.model.SuccessResult;
import com.tortadex.android.fluxclient.workflow.FluxWorkflow;

public final class GetStepUseCase {
    public final FluxWorkflow workflow;

    public GetStepUseCase(FluxWorkflow fluxWorkflow) {
        this.workflow = fluxWorkflow;
    }

    /**
     * Any Throwable from the workflow, including NonExistingStepException for an unknown id,
     * becomes an ErrorResult. The return type is Object, so callers must check which result type
     * came back.
     */
    public final Object getStep(String stepId) {
        try {
            return new SuccessResult(this.workflow.getStep(stepId));
        } catch (Throwable throwable) {
            return new ErrorResult(s.W(throwable));
        }
    }
}
