/*
 * Runs the TyC step screen. The activity builds its view model and modal manager lazily from the
 * login module instance, sets up a component layout manager in onCreate, and reloads the step on
 * each reset. The loadStep extension runs in the view model's scope. It posts a loading state,
 * fetches screen data for the current user id, then posts an empty state followed by either a
 * screen model or an error type.
 */
package com.tortadex.android.login.mvvm.tyc

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import com.tortadex.android.charlie_toolkit.extension.lazyViewModel
import com.tortadex.android.charlie_toolkit.model.EmptyScreenState
import com.tortadex.android.charlie_toolkit.model.ErrorResult
import com.tortadex.android.charlie_toolkit.model.ErrorTypeState
import com.tortadex.android.charlie_toolkit.model.LoadingState
import com.tortadex.android.charlie_toolkit.model.NetworkError
import com.tortadex.android.charlie_toolkit.model.ScreenInfoState
import com.tortadex.android.charlie_toolkit.model.ScreenState
import com.tortadex.android.charlie_toolkit.model.SuccessResult
import com.tortadex.android.components.ui.container.ConstraintViewContainer
import com.tortadex.android.components.ui.ComponentLayoutManager
import com.tortadex.android.components.ui.modal.ModalOutputResolver
import com.tortadex.android.golf.mvvm.GolfBaseViewModel
import com.tortadex.android.golf.model.GolfScreenModel
import com.tortadex.android.login.LoginModule
import com.tortadex.android.login.mvvm.BaseLoginActivity
import com.tortadex.android.login.network.model.LoginResponse
import com.quanerex.android.authentication.SessionManager2
import kotlinx.coroutines.launch

class TyCActivity() : BaseLoginActivity() {

    companion object {
        const val STEP = 0
    }

    /**
     * Built on first access, which needs the attached application, from the module's repository,
     * the use case's request function, the step event manager and the application.
     */
    private val viewModel by lazyViewModel {
        TyCViewModel(
            LoginModule.instance.getLoginRepository(application),
            LoginModule.instance.getUseCase(application)::executeRequest as Function2<*, *, *>,
            LoginModule.instance.getStepEventManager(application),
            application
        )
    }

    /**
     * Resolved once on first use and then handed out by getModalManager for the life of the
     * activity.
     */
    private val modalManager2 by lazy {
        LoginModule.instance.getModalManager(application)
    }

    /**
     * The base reset runs first, and then the step is fetched again so the screen is rebuilt from
     * fresh data.
     */
    override fun reset() {
        super.reset()
        viewModel.loadStep()
    }

    /**
     * Exposes the concrete view model to the base activity under its base type.
     */
    override fun getViewModel(): GolfBaseViewModel = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Created only after the base onCreate has run, so that componentContainer is available
        // for the container to wrap.
        modal = ComponentLayoutManager(
            LoginModule.instance.getComponentsMap(application),
            LoginModule.instance.getEventBus(application),
            LoginModule.instance.getComponentEventManager(application),
            LoginModule.instance.getComponentState(application),
            ConstraintViewContainer(componentContainer)
        )
    }

    override fun getModalManager(): ModalOutputResolver {
        return modalManager2
    }
}

/**
 * Loads the step for the current user and publishes the screen or the error. The view model starts
 * it when built, and the screen again on each reset.
 */
fun TyCViewModel.loadStep() {
    val currentViewModel = this
    // The coroutine is tied to the view model's scope, so clearing the view model cancels a fetch
    // still in flight.
    currentViewModel.viewModelScope.launch {
        currentViewModel.uiState.postValue(LoadingState.instance)
        // The user id is converted to a string before the repository call, whatever its underlying
        // type.
        val result = currentViewModel.loginRepository.getTyCScreenData(SessionManager2.getUserId().toString())
        // A result that is neither success nor error posts nothing more, which leaves the loading
        // state showing.
        if (result is SuccessResult) {
            // Both branches publish the empty state first, clearing the loading state before the
            // final one.
            currentViewModel.uiState.postValue(EmptyScreenState.instance)
            // The success data must be a LoginResponse, otherwise this cast throws inside the
            // coroutine.
            val response = result.data as LoginResponse
            // The returned component list is built from the response's component order together
            // with its components.
            val components = currentViewModel.resolveComponents(response.componentOrder, response.components)
            val backgroundColor = response.backgroundColor
            val header = response.header
            currentViewModel.uiState.postValue(ScreenInfoState(GolfScreenModel(header, backgroundColor, components)))
        } else if (result is ErrorResult) {
            currentViewModel.uiState.postValue(EmptyScreenState.instance)
            // Only a NetworkError maps to NETWORK, and every other error maps to SERVICE.
            currentViewModel.uiState.postValue(
                ErrorTypeState(
                    if (result.error is NetworkError) ScreenState.ErrorType.NETWORK
                    else ScreenState.ErrorType.SERVICE
                )
            )
        }
    }
}
