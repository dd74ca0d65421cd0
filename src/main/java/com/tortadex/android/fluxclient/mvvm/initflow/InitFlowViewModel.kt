/*
 * Drives session startup for the init flow and exposes the outcome through two LiveData streams.
 * loadFlow posts an empty screen state, then calls the first session action; an
 * InvalidSessionError leads to createNewSessionAction, and any other error becomes a network or
 * service screen state. A successful step is recorded as the workflow's current step and emitted
 * as an ActionShowStep.
 */
package com.tortadex.android.fluxclient.mvvm.initflow

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tortadex.android.charlie_toolkit.model.EmptyScreenState
import com.tortadex.android.charlie_toolkit.model.ErrorResult
import com.tortadex.android.charlie_toolkit.model.ErrorState2
import com.tortadex.android.charlie_toolkit.model.InvalidSessionError
import com.tortadex.android.charlie_toolkit.model.NetworkError
import com.tortadex.android.charlie_toolkit.model.NetworkErrorState
import com.tortadex.android.charlie_toolkit.model.RequestError
import com.tortadex.android.charlie_toolkit.model.Result
import com.tortadex.android.charlie_toolkit.model.ScreenState
import com.tortadex.android.charlie_toolkit.model.ServiceErrorState
import com.tortadex.android.charlie_toolkit.model.SingleEventLiveData
import com.tortadex.android.charlie_toolkit.model.SuccessResult
import com.tortadex.android.fluxclient.configuration.StepViewManager
import com.tortadex.android.fluxclient.entities.step.FluxStep
import com.tortadex.android.fluxclient.entities.ui.ActionShowStep
import com.tortadex.android.fluxclient.workflow.FluxWorkflow
import kotlinx.coroutines.launch

class InitFlowViewModel(
    private val createSessionAction: suspend (Map<String, String>?) -> Result,
    private val createNewSessionAction: suspend (Map<String, String>?) -> Result,
    stepViewManager: StepViewManager,
    private val workFlowManager: FluxWorkflow
) : ViewModel() {

    @JvmField
    val errorState = SingleEventLiveData<ScreenState>()

    @JvmField
    val stepState = SingleEventLiveData<ActionShowStep>()

    fun loadFlow(deepLinkParams: Map<String, String>?) {
        // Launched in viewModelScope, so a pending request is cancelled when the ViewModel is
        // cleared.
        viewModelScope.launch {
            errorState.setValue(EmptyScreenState.instance)
            when (val result = createSessionAction(deepLinkParams)) {
                is SuccessResult -> stepState.setValue(toUiModel(result.data as FluxStep))
                is ErrorResult -> {
                    // Only an invalid session gets a second attempt with the same parameters; if
                    // that attempt fails too, its error is reported without another retry.
                    when (val error = result.error) {
                        is InvalidSessionError -> createNewSession(deepLinkParams)
                        else -> handleError(error)
                    }
                }
            }
        }
    }

    // Starts a fresh session when the current one is no longer valid
    private suspend fun createNewSession(deepLinkParams: Map<String, String>?) {
        when (val result = createNewSessionAction(deepLinkParams)) {
            is SuccessResult -> stepState.setValue(toUiModel(result.data as FluxStep))
            is ErrorResult -> handleError(result.error)
        }
    }

    /**
     * A RequestError keeps its own status code and error code. Any other non-network error keeps
     * its status code but always gets type 2.
     */
    fun handleError(error: ErrorState2) {
        // For example, a RequestError with status 404 and code 7 becomes ServiceErrorState(404,
        // 7), while another error with status 500 becomes ServiceErrorState(500, 2).
        when(error) {
            is NetworkError -> errorState.setValue(NetworkErrorState.instance)
            is RequestError -> errorState.setValue(
                ServiceErrorState(
                    error.statusCode,
                    error.errorCode
                )
            )
            else -> errorState.setValue(ServiceErrorState(error.statusCode, 2))
        }
    }

    fun toUiModel(step: FluxStep): ActionShowStep {
        // The id is stored first because the fourth argument reads it back from the workflow; the
        // non-null assertion depends on this assignment.
        workFlowManager.currentStepId = step.id

        return ActionShowStep(
            step.id,
            step.uiType,
            step.stepData.navigationBehaviour,
            workFlowManager.currentStepId!!,
            false
        )
    }
}
