/*
 * Wraps a FluxWorkflow as a one-argument function over a step id. Each call records that id
 * through addToHistory and returns whatever addToHistory returns.
 */
package com.tortadex.android.fluxclient.mvvm.flow

import com.tortadex.android.fluxclient.workflow.FluxWorkflow
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound reference to `FluxWorkflow.setShowingStepId`.
 */
internal class FlowScreenCreateViewModel1(private val workflow: FluxWorkflow) : FunctionReferenceImpl(1, workflow, FluxWorkflow::class.java, "setShowingStepId", "setShowingStepId(Ljava/lang/String;)V", 0), Function1<String, Any?> {

    override operator fun invoke(stepId: String) = workflow.addToHistory(stepId)

}
