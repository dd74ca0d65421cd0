package com.tortadex.android.fluxclient.mvvm.initflow

import androidx.lifecycle.viewModelScope
import com.tortadex.android.charlie_toolkit.model.EmptyState
import com.tortadex.android.charlie_toolkit.model.ErrorResult
import com.tortadex.android.charlie_toolkit.model.InvalidSessionError
import com.tortadex.android.charlie_toolkit.model.SuccessResult
import com.tortadex.android.fluxclient.entities.step.FluxStep
import kotlinx.coroutines.launch

class InitFlowViewModel : BaseViewModel() {

    fun loadFlow(deepLinkParams: Map<String, String>?) {
        viewModelScope.launch {
            // Posting EmptyState first lets observers show loading before each request.
            errorState.value = EmptyState
            when (val result = createSessionAction(deepLinkParams)) {
                is SuccessResult -> stepState.value = toUiModel(result.data as FluxStep)
                is ErrorResult -> {
                    // Only InvalidSessionError leads to a new session; every other error goes to
                    // handleError.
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
        // This is a single attempt. Any failure here, even another invalid session, is reported
        // and not retried.
        when (val result = createNewSessionAction(deepLinkParams)) {
            is SuccessResult -> stepState.value = toUiModel(result.data as FluxStep)
            is ErrorResult -> handleError(result.error)
        }
    }
}
