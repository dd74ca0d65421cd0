package com.tortadex.android.login.mvvm.welcome

import androidx.lifecycle.viewModelScope
import com.google.gson.reflect.TypeToken
import com.tortadex.android.charlie_toolkit.model.EmptyState
import com.tortadex.android.charlie_toolkit.model.ErrorResult
import com.tortadex.android.charlie_toolkit.model.ErrorTypeState
import com.tortadex.android.charlie_toolkit.model.LoadingState
import com.tortadex.android.charlie_toolkit.model.NetworkError
import com.tortadex.android.charlie_toolkit.model.ScreenInfoState
import com.tortadex.android.charlie_toolkit.model.ScreenState
import com.tortadex.android.charlie_toolkit.model.SuccessResult
import com.tortadex.android.golf.model.GolfScreenModel
import com.tortadex.android.golf.mvvm.GolfViewModel
import com.tortadex.android.login.LoginModule
import com.tortadex.delta_components.model.event.step.DeepLinkEvent
import com.tortadex.login.model.event.AcceptTermAndConditionEvent
import com.quanerex.android.authentication.SessionManager
import kotlinx.coroutines.launch

class WelcomeViewModel : GolfViewModel() {
    /**
     * Errors here always end in an error state; unlike loadStep, there is no fallback to a stored
     * deep link.
     */
    fun checkTyc() {
        viewModelScope.launch {
            uiState.postValue(EmptyState)
            // The site comes from SessionManager here, while loadStep uses currentSite.
            val result = loginRepository.getTyCScreenData(SessionManager.getSiteId().toString())
            if (result is SuccessResult) {
                val response = result.data
                // Each success replaces the event maps from any earlier load before the new
                // components are built.
                componentEventsByKey = response.observerEvents
                componentsById = response.postableEvents
                val components = buildComponents(response.components, response.bottomComponents)
                val backgroundColor = response.backgroundColor
                val header = response.header
                val screenModel = GolfScreenModel(header, backgroundColor, components)
                // LiveData's postValue merges posts made before the main thread runs, so observers
                // may see only the final state.
                uiState.postValue(LoadingState)
                uiState.postValue(ScreenInfoState(screenModel))
            } else if (result is ErrorResult) {
                uiState.postValue(LoadingState)
                uiState.postValue(
                    ErrorTypeState(
                        if (result.error is NetworkError) ScreenState.ErrorType.NETWORK
                        else ScreenState.ErrorType.SERVICE
                    )
                )
            }
        }
    }

    fun loadStep() {
        viewModelScope.launch {
            uiState.postValue(EmptyState)
            val result = loginRepository.getWelcomeScreenData(currentSite)
            if (result is SuccessResult) {
                val response = result.data
                componentEventsByKey = response.observerEvents
                componentsById = response.postableEvents
                val components = buildComponents(response.components, response.bottomComponents)
                val backgroundColor = response.backgroundColor
                val header = response.header
                val screenModel = GolfScreenModel(header, backgroundColor, components)
                uiState.postValue(LoadingState)
                uiState.postValue(ScreenInfoState(screenModel))
            } else if (result is ErrorResult) {
                // A failed welcome load is not shown as an error when stored terms acceptance
                // supplies a deep link.
                val sessionStorage = LoginModule.getSessionStorage(getApplication())
                // The anonymous TypeToken subclass keeps the full type for Gson at runtime.
                val type = object : TypeToken<AcceptTermAndConditionEvent>() {}.type
                // The nullable cast means a missing TYC_ACCEPTED entry gives a null url and leads
                // to the error state.
                val data = sessionStorage.getValue(
                    "TYC_ACCEPTED",
                    AcceptTermAndConditionEvent::class.java,
                    type
                ) as AcceptTermAndConditionEvent?
                val url = data?.deeplink

                // Terms already accepted: open the stored deep link instead of showing the error
                if (SessionManager.isLoggedIn() && url != null) {
                    // clearTask is set so the deep link opens with the task cleared.
                    model.postValue(DeepLinkEvent(url, true, clearTask = true))
                } else {
                    uiState.postValue(LoadingState)
                    uiState.postValue(
                        ErrorTypeState(
                            if (result.error is NetworkError) ScreenState.ErrorType.NETWORK
                            else ScreenState.ErrorType.SERVICE
                        )
                    )
                }
            }
        }
    }
}
