package com.tortadex.android.fluxclient.mvvm.flow

import com.tortadex.android.charlie_toolkit.model.ErrorResult
import com.tortadex.android.charlie_toolkit.model.ScreenState
import com.tortadex.android.charlie_toolkit.model.SuccessResult

/**
 * Each state from the navigation is posted to uiState, and failures go to processError instead of
 * being returned.
 */
internal suspend fun FlowViewModel.runGoToStep(
    connectionId: String,
    outputs: Map<String, String?>,
    isCacheable: Boolean,
) = (stepNavigation as FluxStepNavigation).goToStep(
    connectionId,
    outputs,
    uiState::postValue,
    isCacheable,
    ::handleError,
)

internal suspend fun FlowViewModel.runLoadStep() {
    // Throws ClassCastException unless stepNavigation is a FluxStepNavigation. Success data must
    // be a GolfState.
    when (val result = (stepNavigation as FluxStepNavigation).loadStep()) {
        is SuccessResult -> uiState.postValue(result.data as ScreenState)
        is ErrorResult -> handleError(result.error)
    }
}

/**
 * Looks up {@code eventKey} in the current step's outputs and continues with the mapped value.
 * Does nothing when there are no outputs or no entry for the key; the current step must be loaded.
 */
internal suspend fun FlowViewModel.runStepEventPosted(
    eventKey: String,
    extra: Map<String, Any?>?,
) {
    // Returns quietly when the current step declares no outputs.
    val outputs = (stepNavigation as FluxStepNavigation).getOutputs() ?: return
    val key = outputs[eventKey] ?: return
    (stepNavigation as FluxStepNavigation).currentStepOrNull()!!
    handleEvent(key, extra)
}
