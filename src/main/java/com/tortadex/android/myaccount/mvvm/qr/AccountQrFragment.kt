/*
 * Loads a screen described by the server for one carrier and vehicle pair, and renders it. The
 * view model is built on first use from the fragment's data bundle and module services. It holds
 * the two ids, the repository and the component maps that reset() fills. reset() fetches the
 * screen inside the view model's coroutine scope and posts either a screen model or an error type
 * to uiState. onViewCreated() installs the layout manager that draws those components into this
 * fragment's container.
 */
package com.tortadex.android.myaccount.mvvm.qr

import android.os.Bundle
import android.view.View
import androidx.lifecycle.viewModelScope
import com.tortadex.android.charlie_toolkit.extension.lazyViewModel
import com.tortadex.android.components.ui.ComponentLayoutManager
import com.tortadex.android.components.ui.container.ConstraintViewContainer
import com.tortadex.android.golf.model.GolfScreenModel
import com.tortadex.android.golf.mvvm.GolfViewModel
import com.tortadex.android.myaccount.MyAccountModule
import com.tortadex.android.myaccount.mvvm.MyAccountFragment
import com.tortadex.android.charlie_toolkit.model.EmptyScreenState
import com.tortadex.android.charlie_toolkit.model.ErrorResult
import com.tortadex.android.charlie_toolkit.model.ErrorTypeState
import com.tortadex.android.charlie_toolkit.model.LoadingState
import com.tortadex.android.charlie_toolkit.model.NetworkError
import com.tortadex.android.charlie_toolkit.model.ScreenInfoState
import com.tortadex.android.charlie_toolkit.model.ScreenState
import com.tortadex.android.charlie_toolkit.model.SuccessResult
import com.quanerex.android.authentication.SessionManager2
import com.tortadex.android.myaccount.network.model.MyAccountResponse
import kotlinx.coroutines.launch

class AccountQrFragment : MyAccountFragment<GolfScreenModel>() {

    /**
     * Built lazily, so getData() and requireActivity() are read only when the view model is first
     * touched. If the bundle or a key is missing, the id becomes the string "null", because
     * toString() on a null value gives that text.
     */
    private val viewModel by lazyViewModel {
        val carrierId = getData()?.get("carrier_id").toString()
        val vehicleId = getData()?.get("vehicle_id").toString()
        val repository = MyAccountModule.INSTANCE.getRepository(requireActivity().application)
        val useCase = MyAccountModule.INSTANCE.getAccountUseCase(requireActivity().application)
        val publishStepEvent = MyAccountModule.INSTANCE.getStepEventManager(requireActivity().application)

        // The use case's executeRequest is handed over as a function reference cast to an untyped
        // two-argument function.
        AccountQrViewModel(
            carrierId,
            vehicleId,
            repository,
            useCase::executeRequest as (Any?, Any?) -> Any?,
            publishStepEvent,
            application
        )
    }


    override fun getViewModel(): GolfViewModel {
        return viewModel
    }

    override fun reset() {
        super.reset()

        // Runs in viewModelScope, so the request belongs to the view model rather than the view
        // and is cancelled when the view model is cleared.
        viewModel.viewModelScope.launch {
            // Posts an empty state first, so a repeated reset() stops showing the previous
            // components while the new request runs.
            viewModel.uiState.postValue(EmptyScreenState.instance)

            when (
                val response = viewModel.accountRepository.getQRScreenData(
                    SessionManager2.getSiteId().toString(),
                    viewModel.carrierId,
                    viewModel.vehicleId
                )
            ) {
                is SuccessResult -> {
                    val data = response.data as MyAccountResponse
                    // Both maps are replaced on every successful load, so events from an earlier
                    // response do not carry over after a reset.
                    viewModel.componentEventsByKey = data.observerEvents
                    viewModel.componentsById = data.postableEvents

                    // The view model resolves the raw components using data.componentOrder.
                    val resolvedComponents = viewModel.resolveComponents(
                        data.componentOrder,
                        data.components
                    )
                    val screenModel = GolfScreenModel(
                        data.header,
                        data.backgroundColor,
                        resolvedComponents
                    )

                    viewModel.uiState.postValue(ScreenInfoState(screenModel))
                }
                is ErrorResult -> {
                    viewModel.uiState.postValue(LoadingState.instance)
                    // Only a NetworkError gives the NETWORK type. Any other error, such as a
                    // failed service call, gives SERVICE.
                    val errorType = when (response.error) {
                        is NetworkError -> ScreenState.ErrorType.NETWORK
                        else -> ScreenState.ErrorType.SERVICE
                    }

                    viewModel.uiState.postValue(ErrorTypeState(errorType))
                }
            }
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A new manager is made each time the view is created, after super.onViewCreated(), so a
        // recreated view is bound to its own fresh component container.
        ui = ComponentLayoutManager(
            MyAccountModule.INSTANCE.getProfileHeaders(requireActivity().application),
            MyAccountModule.INSTANCE.getEventBus(requireActivity().application),
            MyAccountModule.INSTANCE.getComponentEventManager(requireActivity().application),
            MyAccountModule.INSTANCE.getUiManager(requireActivity().application),
            ConstraintViewContainer(getComponentContainer())
        )
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
