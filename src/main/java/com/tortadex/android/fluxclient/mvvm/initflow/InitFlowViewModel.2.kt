/*
 * Loads a flow for the given request parameters on the view model's coroutine scope and turns the
 * outcome into one of two observable streams. A success becomes an ActionShowStep built from the
 * returned FluxStep, and that step is recorded as the workflow's current step. An error is mapped
 * to a network or service error state.
 */
package com.tortadex.android.fluxclient.mvvm.initflow

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.platforminfo.c
import com.tortadex.android.charlie_toolkit.model.ErrorResult
import com.tortadex.android.charlie_toolkit.model.ErrorState2
import com.tortadex.android.charlie_toolkit.model.NetworkError
import com.tortadex.android.charlie_toolkit.model.NetworkErrorState
import com.tortadex.android.charlie_toolkit.model.RequestError
import com.tortadex.android.charlie_toolkit.model.Result
import com.tortadex.android.charlie_toolkit.model.ServiceErrorState
import com.tortadex.android.charlie_toolkit.model.SingleEventLiveData
import com.tortadex.android.charlie_toolkit.model.SuccessResult
import com.tortadex.android.fluxclient.entities.step.FluxStep
import com.tortadex.android.fluxclient.entities.ui.ActionShowStep
import com.tortadex.android.fluxclient.workflow.FluxWorkflow
import kotlinx.coroutines.launch

class InitFlowViewModel(
    private val createSessionAction: suspend (Map<String, Any>) -> Result,
    private val loadFlowAction: suspend (Map<String, Any>) -> Result,
    stepViewManager: c,
    private val workFlowManager: FluxWorkflow
) : ViewModel() {

    /**
     * Carries either NetworkErrorState or a ServiceErrorState, so it is typed Any.
     */
    private val _errorState = SingleEventLiveData<Any>()
    val errorState get() = _errorState

    private val _stepState = SingleEventLiveData<ActionShowStep>()
    val stepState get() = _stepState

    /**
     * Returns at once, and the outcome arrives later through stepState or errorState. The launched
     * work is tied to viewModelScope, so it is cancelled when the view model is cleared.
     */
    fun loadFlow(requestParams: Map<String, Any>) {
        viewModelScope.launch {
            createNewSession(requestParams)
        }
    }

    private suspend fun createNewSession(requestParams: Map<String, Any>) {
        // A Result that is neither a success nor an error is ignored, leaving both streams
        // untouched.
        when (val result = loadFlowAction(requestParams)) {
            is SuccessResult -> _stepState.pending(toUiModel(result.data))
            is ErrorResult -> handleError(result.error)
            else -> Unit
        }
    }

    /**
     * A RequestError keeps its own error type. Any other non-network error keeps its status code
     * but gets the fixed type 2.
     */
    fun handleError(error: ErrorState2) {
        when(error) {
            is NetworkError -> _errorState.pending(NetworkErrorState)
            is RequestError -> _errorState.pending(
                ServiceErrorState(
                    error.statusCode,
                    error.errorType
                )
            )
            else -> _errorState.pending(ServiceErrorState(error.statusCode, 2))
        }
    }

    fun toUiModel(step: FluxStep): ActionShowStep {
        // This assignment must run before the constructor call below, because nextStepId is read
        // back from workFlowManager after it.
        workFlowManager.currentStepId = step.id

        return ActionShowStep(
            stepId = step.id,
            screenType = step.uiResolverIdentifier(),
            stepNavigation = step.stepData.navigation,
            nextStepId = workFlowManager.currentStepId!!,
            false
        )
    }
}
