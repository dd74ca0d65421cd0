package com.tortadex.android.listing.navigation

import com.tortadex.android.charlie_toolkit.model.EmptyState2
import com.tortadex.android.charlie_toolkit.model.ErrorResult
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
    stepSubmitter: suspend (data: Map<*, *>?) -> Unit,
    router: suspend (data: Any?) -> Unit,
    private val stepHandler: suspend (
        stepId: String?,
        action: String?,
        usecaseParams: Any?
    ) -> Result,
    workFlowManager: FluxWorkflow
) : FluxStepNavigation(currentStepId, stepSubmitter, router, stepHandler, workFlowManager) {
    private val errors = SingleEventLiveData<ErrorConnectionData>()

    override suspend fun goToStep(
        actionId: String,
        formData: Map<*, *>?,
        screenStateListener: (ScreenState) -> Unit,
        isWorkFlowFinished: Boolean,
        finishCurrentActivity: (Boolean) -> Unit
    ) {
        // Acting on the current step's own id resets the screen to the empty state before anything
        // is submitted.
        if (currentStep.id == actionId) {
            screenStateListener(EmptyState2)
        }
        // Submission is awaited before the step handler is asked for the next step.
        stepSubmitter.invoke(formData)
        // The workflow-finished flag is what reaches the handler as its use-case params.
        when (val result = stepHandler.invoke(currentStep.id, actionId, isWorkFlowFinished)) {
            is SuccessResult -> uiState.pending(buildUiModel(result.data))
            is ErrorResult -> {
                // Only NetworkError counts as a network failure; every other error is reported as
                // a service error.
                val errorType = if (result.error is NetworkError)
                    ScreenState.ErrorType.NETWORK
                else
                    ScreenState.ErrorType.SERVICE
                // Errors are posted once, tagged with the action id that failed.
                errors.pending(ErrorConnectionData(actionId, errorType))
            }
        }
    }
}
