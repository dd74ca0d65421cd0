/*
 * Runs a flow of steps. loadStep fetches the step named by stepId, stores it as currentStep and
 * turns its ordered components into a screen model. goToStep submits outputs, asks the processor
 * for the step along a connection and posts an ActionShowStep to uiState. Because goToStep,
 * buildUiModel and getOutputs read the lateinit currentStep, a loadStep must have succeeded before
 * they run. The workflow manager says whether a connection is enabled and holds the step id that
 * clear-back-stack steps set.
 */
package com.tortadex.android.fluxclient.mvvm.flow

import com.tortadex.android.charlie_toolkit.model.EmptyScreenState
import com.tortadex.android.charlie_toolkit.model.ErrorState2
import com.tortadex.android.charlie_toolkit.model.ErrorResult
import com.tortadex.android.charlie_toolkit.model.LoadingState
import com.tortadex.android.charlie_toolkit.model.Result
import com.tortadex.android.charlie_toolkit.model.ScreenInfoState
import com.tortadex.android.charlie_toolkit.model.ScreenState
import com.tortadex.android.charlie_toolkit.model.SingleEventLiveData
import com.tortadex.android.charlie_toolkit.model.SuccessResult
import com.tortadex.android.components.model.component.Component
import com.tortadex.android.fluxclient.entities.step.FluxStep
import com.tortadex.android.fluxclient.entities.step.`FluxStepDataProtocol$Navigation`
import com.tortadex.android.fluxclient.entities.ui.ActionShowStep
import com.tortadex.android.fluxclient.workflow.FluxWorkflow
import com.tortadex.android.golf.core.GolfMarker
import com.tortadex.android.golf.core.GolfRequestExecutor
import com.tortadex.android.golf.model.GolfScreenModel
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

open class FluxStepNavigation(
    var stepId: String,
    private val stepLoader: suspend (stepId: String) -> Result,
    private val stepSubmitter: suspend (outputs: Map<String, String?>) -> Any,
    private val stepProcessor: suspend (stepId: String, event: String, isCacheable: Boolean) -> Result,
    val workFlowManager: FluxWorkflow,
) : GolfRequestExecutor {

    /**
     * Assigned only by a successful loadStep; reading it before then throws, which
     * currentStepOrNull guards against.
     */
    lateinit var currentStep: FluxStep
    /**
     * Gets one ActionShowStep per successful goToStep, separate from the ScreenState callbacks.
     */
    val uiState = SingleEventLiveData<ActionShowStep>()

    /**
     * The Java form of goToStep that GolfRequestExecutor declares: it runs goToStep in the
     * caller's continuation.
     */
    override fun execute(path: String, params: Map<*, *>, onSuccess: Function1<*, *>, enabled: Boolean, onError: Function1<*, *>, continuation: Continuation<*>): Any? =
        suspend {
            // startCoroutineUninterceptedOrReturn returns either the result or a suspension
            // marker, giving Java callers the usual suspend return convention.
            goToStep(path, params as Map<String, String?>, onSuccess as (ScreenState) -> Unit, enabled, onError as (ErrorState2) -> Unit)
        }.startCoroutineUninterceptedOrReturn(continuation as Continuation<Unit>)

    open suspend fun goToStep(
        connectionId: String,
        outputs: Map<String, String?>,
        onState: (ScreenState) -> Unit,
        isCacheable: Boolean,
        onError: (ErrorState2) -> Unit
    ) {
        // The empty state is posted only for enabled connections; submission and processing go
        // ahead either way.
        if (workFlowManager.isConnectionEnabled(currentStep.id, connectionId)) {
            onState(EmptyScreenState.instance)
        }
        // The submitter's return value is ignored; processing starts only after it returns.
        stepSubmitter(outputs)
        // The processor gets the id of the step being left, not that of the target.
        when (val result = stepProcessor(currentStep.id, connectionId, isCacheable)) {
            is SuccessResult -> {
                // Loading is reported on both outcomes, before either the model or the error is
                // delivered.
                onState(LoadingState.instance)
                // currentStep is not replaced here, so buildUiModel compares the new step against
                // the one being left.
                uiState.postValue(buildUiModel(result.data as FluxStep))
            }
            is ErrorResult -> {
                onState(LoadingState.instance)
                onError(result.error)
            }
        }
    }

    open suspend fun loadStep(): Result =
        when (val result = stepLoader(stepId)) {
            is SuccessResult -> {
                val step = result.data as FluxStep
                currentStep = step

                val backgroundColor = step.stepData.backgroundColor

                val componentList = mutableListOf<Component>()
                // Keys with no component are skipped: order [a, b, c] with components for a and c
                // yields [a, c].
                step.componentOrder.forEach { key ->
                    (step.components[key] as Component?)?.let { componentList.add(it) }
                }

                val header = step.stepData.header
                val golfScreenModel = GolfScreenModel(header, backgroundColor, componentList)

                // Only clear-back-stack steps move the workflow's current step id.
                if (currentStep.stepData.navigationBehaviour == `FluxStepDataProtocol$Navigation`.CLEAR_BACK_STACK) {
                    workFlowManager.currentStepId = currentStep.id
                }

                SuccessResult(ScreenInfoState(golfScreenModel))
            }
            is ErrorResult ->
                ErrorResult(result.error)
            else -> result
        }

    fun buildUiModel(step: FluxStep): ActionShowStep {
        // Example: leaving a REMOVE_FROM_BACK_STACK step for an ordinary step gives
        // REMOVE_FROM_BACK_STACK, but entering a CLEAR_BACK_STACK step gives CLEAR_BACK_STACK,
        // which takes precedence.
        var action = if (currentStep.stepData.navigationBehaviour == `FluxStepDataProtocol$Navigation`.REMOVE_FROM_BACK_STACK) {
            currentStep.stepData.navigationBehaviour
        } else {
            null
        }
        if (step.stepData.navigationBehaviour == `FluxStepDataProtocol$Navigation`.CLEAR_BACK_STACK) {
            action = step.stepData.navigationBehaviour
        }
        // An empty string stands in when the workflow holds no current step id.
        val currentStepId = workFlowManager.currentStepId ?: ""
        // The last argument is true when the new step has the same id as currentStep.
        val actionShow = ActionShowStep(
            step.id,
            step.uiType,
            action,
            currentStepId,
            step.id == currentStep.id
        )
        return actionShow
    }

    fun currentStepOrNull(): GolfMarker? =
        if (this::currentStep.isInitialized) currentStep else null

    /**
     * Returns null when the current step has no postable events, and throws if no step has been
     * loaded.
     */
    fun getOutputs(): Map<String, String?>? = currentStep.stepData.postableEvents as Map<String, String?>?
}
