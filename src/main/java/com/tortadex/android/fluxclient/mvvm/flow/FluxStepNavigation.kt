package com.tortadex.android.fluxclient.mvvm.flow

import com.tortadex.android.charlie_toolkit.model.EmptyState2
import com.tortadex.android.charlie_toolkit.model.ErrorEntity
import com.tortadex.android.charlie_toolkit.model.ErrorResult
import com.tortadex.android.charlie_toolkit.model.GolfState
import com.tortadex.android.charlie_toolkit.model.LoadingState
import com.tortadex.android.charlie_toolkit.model.Result
import com.tortadex.android.charlie_toolkit.model.ScreenInfoState
import com.tortadex.android.charlie_toolkit.model.SingleEventLiveData
import com.tortadex.android.charlie_toolkit.model.SuccessResult
import com.tortadex.android.components.model.component.Component
import com.tortadex.android.fluxclient.entities.step.FluxStep
import com.tortadex.android.fluxclient.entities.step.FluxStepDataProtocol
import com.tortadex.android.fluxclient.entities.ui.ActionShowStep
import com.tortadex.android.fluxclient.workflow.FluxWorkflow
import com.tortadex.android.golf.core.GolfMarker
import com.tortadex.android.golf.core.GolfRequestExecutor
import com.tortadex.android.golf.model.GolfScreenModel

/**
 * currentStep stays unset until a successful loadStep. Calling goToStep, buildUiModel or
 * getOutputs before then throws UninitializedPropertyAccessException.
 */
open class FluxStepNavigation(
    var stepId: String,
    private val stepLoader: suspend (stepId: String) -> Result,
    private val stepSubmitter: suspend (outputs: Map<String, String?>) -> Any,
    private val stepProcessor: suspend (stepId: String, event: String, isCacheable: Boolean) -> Result,
    private val workFlowManager: FluxWorkflow,
) : GolfRequestExecutor {

    lateinit var currentStep: FluxStep
    val uiState = SingleEventLiveData<ActionShowStep>()

    override suspend fun goToStep(
        connectionId: String,
        outputs: Map<String, String?>,
        onState: (GolfState) -> Unit,
        isCacheable: Boolean,
        onError: (ErrorEntity) -> Unit
    ) {
        // EmptyState2 is sent only when the workflow enables this connection. The outputs are
        // submitted and the step processed either way.
        if (workFlowManager.isConnectionEnabled(currentStep.id, event = connectionId)) {
            onState(EmptyState2)
        }
        stepSubmitter(outputs)
        when (val result = stepProcessor(currentStep.id, connectionId, isCacheable)) {
            is SuccessResult -> {
                // Both outcomes send LoadingState before the result is delivered.
                onState(LoadingState)
                // Success data must be a FluxStep, or the cast throws.
                uiState.postValue(buildUiModel(result.data as FluxStep))
            }
            is ErrorResult -> {
                onState(LoadingState)
                onError(result.error)
            }
        }
    }

    open suspend fun loadStep(): Result =
        when (val result = stepLoader(stepId)) {
            is SuccessResult -> {
                val step = result.data as FluxStep
                // Set only on success, so a failed load keeps the previous step.
                currentStep = step

                val backgroundColor = step.stepData.backgroundColor

                val componentList = mutableListOf<Component>()
                // Components follow componentOrder, and keys missing from components are skipped.
                // For example, order [a, c, b] with components {a, b} gives [a, b].
                step.componentOrder.forEach { key ->
                    step.components[key]?.let { componentList.add(it) }
                }

                val header = step.stepData.header
                val golfScreenModel = GolfScreenModel(header, backgroundColor, componentList)

                // Only a CLEAR_BACK_STACK step records its id in the workflow. That id later
                // becomes lastId.
                if (currentStep.stepData.navigation == FluxStepDataProtocol.Navigation.CLEAR_BACK_STACK) {
                    workFlowManager.currentStepId = currentStep.id
                }

                SuccessResult(ScreenInfoState(golfScreenModel))
            }
            is ErrorResult ->
                ErrorResult(result.error)
        }

    fun buildUiModel(step: FluxStep): ActionShowStep {
        // REMOVE_FROM_BACK_STACK comes from the current step, and CLEAR_BACK_STACK on the new step
        // overrides it. Any other case gives null.
        var action = if (currentStep.stepData.navigation == FluxStepDataProtocol.Navigation.REMOVE_FROM_BACK_STACK) {
            currentStep.stepData.navigation
        } else {
            null
        }
        if (step.stepData.navigation == FluxStepDataProtocol.Navigation.CLEAR_BACK_STACK) {
            action = step.stepData.navigation
        }
        // Empty when the workflow holds no step id.
        val currentStepId = workFlowManager.currentStepId ?: ""
        val actionShow = ActionShowStep(
            stepId = step.id,
            uiType = step.uiType,
            action = action,
            lastId = currentStepId,
            finish = step.id == currentStep.id
        )
        return actionShow
    }

    /**
     * Lets callers check for a loaded step without hitting the lateinit exception.
     */
    fun currentStepOrNull(): GolfMarker? =
        if (this::currentStep.isInitialized) currentStep else null

    fun getOutputs(): Map<String, String?>? = currentStep.stepData.outputs
}
