/*
 * Sends a step transition and publishes the outcome. goToStep submits the form data, asks the step
 * handler for the next step, and then posts either a new UI model or a one-shot connection error.
 */
package com.tortadex.android.listing.navigation

import com.tortadex.android.charlie_toolkit.model.EmptyScreenState
import com.tortadex.android.charlie_toolkit.model.ErrorResult
import com.tortadex.android.charlie_toolkit.model.ErrorState2
import com.tortadex.android.charlie_toolkit.model.NetworkError
import com.tortadex.android.charlie_toolkit.model.Result
import com.tortadex.android.charlie_toolkit.model.ScreenState
import com.tortadex.android.charlie_toolkit.model.SingleEventLiveData
import com.tortadex.android.charlie_toolkit.model.SuccessResult
import com.tortadex.android.fluxclient.entities.step.FluxStep
import com.tortadex.android.fluxclient.mvvm.flow.FluxStepNavigation
import com.tortadex.android.fluxclient.workflow.FluxWorkflow
import com.tortadex.android.listing.model.ErrorConnectionData

class ListingFluxFlowNavigation(
    currentStepId: String,
    stepLoader: suspend (stepId: String) -> Result,
    private val stepSubmitter: suspend (outputs: Map<String, String?>) -> Any,
    private val stepHandler: suspend (
        stepId: String,
        action: String,
        isCacheable: Boolean
    ) -> Result,
    workFlowManager: FluxWorkflow
) : FluxStepNavigation(currentStepId, stepLoader, stepSubmitter, stepHandler, workFlowManager) {
    /**
     * Receives the action id and error kind of each failed step request. Successful requests never
     * post here.
     */
    val errors = SingleEventLiveData<ErrorConnectionData>()

    override suspend fun goToStep(
        actionId: String,
        formData: Map<String, String?>,
        screenStateListener: (ScreenState) -> Unit,
        isWorkFlowFinished: Boolean,
        finishCurrentActivity: (ErrorState2) -> Unit
    ) {
        // Sending the current step's own id first resets the screen to the empty state.
        if (currentStep.id == actionId) {
            screenStateListener(EmptyScreenState.instance)
        }
        // Submission finishes before the handler runs, and its return value is ignored.
        stepSubmitter.invoke(formData)
        // isWorkFlowFinished is passed as the handler's isCacheable flag. On success, the data
        // must be a FluxStep or the cast throws.
        when (val result = stepHandler.invoke(currentStep.id, actionId, isWorkFlowFinished)) {
            is SuccessResult -> uiState.postValue(buildUiModel(result.data as FluxStep))
            is ErrorResult -> {
                // Only NetworkError maps to NETWORK. Any other error counts as SERVICE.
                val errorType = if (result.error is NetworkError)
                    ScreenState.ErrorType.NETWORK
                else
                    ScreenState.ErrorType.SERVICE
                errors.postValue(ErrorConnectionData(actionId, errorType))
            }
        }
    }
}
