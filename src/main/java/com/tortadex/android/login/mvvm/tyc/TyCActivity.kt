package com.tortadex.android.login.mvvm.tyc

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import com.tortadex.android.charlie_toolkit.extension.lazyViewModel
import com.tortadex.android.charlie_toolkit.model.EmptyState2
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
import com.quanerex.android.authentication.SessionManager2
import kotlinx.coroutines.launch

class TyCActivity() : BaseLoginActivity() {

    companion object {
        const val STEP = 0
    }

    /**
     * Built on first access, with every dependency taken from LoginModule for this application.
     */
    private val viewModel by lazyViewModel {
        TyCViewModel(
            LoginModule.instance.getLoginRepository(application),
            LoginModule.instance.getRequestUseCase(application)::executeRequest,
            LoginModule.instance.getStepEventManager(application),
            application
        )
    }

    /**
     * Resolved once per activity; getModalManager always returns this same instance.
     */
    private val modalManager2 by lazy {
        LoginModule.instance.getModalManager(application)
    }

    override fun reset() {
        super.reset()
        // Captured once so the coroutine works on a single view model instance.
        val currentViewModel = viewModel
        // Loads the step for the current user and publishes the screen or the error
        currentViewModel.viewModelScope.launch {
            currentViewModel.screenState.l(LoadingState)
            // Fetches the step for the current session user's id, sent as text.
            val result = currentViewModel.loginRepository.getStep(SessionManager2.getUserId().toString())
            // A result of any other type leaves LoadingState as the last published state.
            if (result is SuccessResult) {
                // Both branches publish EmptyState2 first, clearing the loading state before the
                // final one.
                currentViewModel.screenState.l(EmptyState2)
                val response = result.data
                // Metadata and tracking are set before buildComponents runs, so they are already
                // in place when components are built.
                currentViewModel.metadata = response.metadata
                currentViewModel.tracking = response.tracking
                val components = currentViewModel.buildComponents(response.body, response.footer)
                val screenName = response.screenName
                val header = response.header
                currentViewModel.screenState.l(ScreenInfoState(GolfScreenModel(header, screenName, components)))
            } else if (result is ErrorResult) {
                currentViewModel.screenState.l(EmptyState2)
                // Network failures map to NETWORK, and every other error maps to SERVICE.
                currentViewModel.screenState.l(
                    ErrorTypeState(
                        if (result.error is NetworkError) ScreenState.ErrorType.NETWORK
                        else ScreenState.ErrorType.SERVICE
                    )
                )
            }
        }
    }

    override fun getViewModel(): GolfBaseViewModel = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Built after super.onCreate, and wraps componentContainer in a ConstraintViewContainer.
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
