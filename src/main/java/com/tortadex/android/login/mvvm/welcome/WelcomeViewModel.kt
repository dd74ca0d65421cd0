/*
 * Loads server-described screens and publishes them as UI states for a login flow. checkTyc and
 * loadStep both launch on viewModelScope, post an empty state and fetch a LoginResponse from the
 * repository. On success, each stores the response's event maps in the inherited
 * componentEventsByKey and componentsById fields, then resolves the ordered components into a
 * GolfScreenModel. A failure becomes a NETWORK or SERVICE error state. loadStep is the exception:
 * it may instead emit a stored deep link through model, when the user is logged in and a saved
 * terms acceptance holds a link.
 */
package com.tortadex.android.login.mvvm.welcome

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.google.gson.reflect.TypeToken
import com.tortadex.android.charlie_toolkit.model.EmptyScreenState
import com.tortadex.android.charlie_toolkit.model.ErrorResult
import com.tortadex.android.charlie_toolkit.model.ErrorTypeState
import com.tortadex.android.charlie_toolkit.model.LoadingState
import com.tortadex.android.charlie_toolkit.model.NetworkError
import com.tortadex.android.charlie_toolkit.model.ScreenInfoState
import com.tortadex.android.charlie_toolkit.model.Result
import com.tortadex.android.charlie_toolkit.model.ScreenState
import com.tortadex.android.charlie_toolkit.model.SingleEventLiveData
import com.tortadex.android.charlie_toolkit.model.SuccessResult
import com.tortadex.android.golf.model.GolfScreenModel
import com.tortadex.android.components.event.StepEventManager
import com.tortadex.android.golf.model.RequestOut
import com.tortadex.android.golf.mvvm.ComponentViewModel
import com.tortadex.android.login.LoginModule
import com.tortadex.android.login.network.model.LoginResponse
import com.tortadex.android.login.repository.LoginRepository
import com.tortadex.delta_components.model.event.step.DeepLinkEvent
import com.tortadex.login.model.event.AcceptTermAndConditionEvent
import com.quanerex.android.authentication.SessionManager2
import kotlinx.coroutines.launch

/**
 * useCaseCallback is handed to the base class as an untyped two-argument function. At runtime, a
 * suspend function with one parameter takes its continuation as a second argument, so the cast
 * matches its shape.
 */
class WelcomeViewModel(
    val loginRepository: LoginRepository,
    // The site is fixed at construction.
    val currentSite: String,
    application: Application,
    useCaseCallback: suspend (RequestOut) -> Result,
    stepEventManager: StepEventManager
) : ComponentViewModel(stepEventManager, useCaseCallback as Function2<*, *, *>, application) {
    /**
     * Carries one-off deep-link navigation; only loadStep posts to it, and only on its error path.
     */
    val model = SingleEventLiveData<DeepLinkEvent>()

    /**
     * Requests the terms-and-conditions screen, keyed by the site id from SessionManager2 rather
     * than by currentSite.
     */
    fun checkTyc() {
        viewModelScope.launch {
            // The empty state is posted before the request, so the previous screen is not shown
            // while the fetch runs.
            uiState.postValue(EmptyScreenState.instance)
            val result = loginRepository.getTyCScreenData(SessionManager2.getSiteId().toString())
            if (result is SuccessResult) {
                val response = result.data as LoginResponse
                // Each success replaces both maps with the new response's maps, so events from an
                // earlier screen do not carry over.
                componentEventsByKey = response.observerEvents
                componentsById = response.postableEvents
                val components = resolveComponents(response.componentOrder, response.components)
                val backgroundColor = response.backgroundColor
                val header = response.header
                val screenModel = GolfScreenModel(header, backgroundColor, components)
                uiState.postValue(LoadingState.instance)
                uiState.postValue(ScreenInfoState(screenModel))
            } else if (result is ErrorResult) {
                uiState.postValue(LoadingState.instance)
                uiState.postValue(
                    ErrorTypeState(
                        if (result.error is NetworkError) ScreenState.ErrorType.NETWORK
                        else ScreenState.ErrorType.SERVICE
                    )
                )
            }
        }
    }

    /**
     * Requests the welcome screen for currentSite, which is fixed at construction.
     */
    fun loadStep() {
        viewModelScope.launch {
            uiState.postValue(EmptyScreenState.instance)
            val result = loginRepository.getWelcomeScreenData(currentSite)
            if (result is SuccessResult) {
                val response = result.data as LoginResponse
                componentEventsByKey = response.observerEvents
                componentsById = response.postableEvents
                val components = resolveComponents(response.componentOrder, response.components)
                val backgroundColor = response.backgroundColor
                val header = response.header
                val screenModel = GolfScreenModel(header, backgroundColor, components)
                uiState.postValue(LoadingState.instance)
                uiState.postValue(ScreenInfoState(screenModel))
            } else if (result is ErrorResult) {
                // On failure, looks for a terms acceptance saved under TYC_ACCEPTED. The TypeToken
                // supplies the full type for reading it, and a missing entry gives a null url.
                val sessionStorage = LoginModule.instance.getSessionStorage(getApplication())
                val type = object : TypeToken<AcceptTermAndConditionEvent>() {}.type
                val data = sessionStorage.getValue(
                    "TYC_ACCEPTED",
                    AcceptTermAndConditionEvent::class.java,
                    type
                ) as AcceptTermAndConditionEvent?
                val url = data?.deeplink

                // Terms already accepted: open the stored deep link instead of showing the error
                if (SessionManager2.isLoggedIn() && url != null) {
                    // clearNavigation is set so the deep link opens with the task cleared.
                    model.postValue(DeepLinkEvent(url, true, clearNavigation = true))
                } else {
                    // Reached when the user is not logged in or no link was stored; errors map as
                    // in checkTyc.
                    uiState.postValue(LoadingState.instance)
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
