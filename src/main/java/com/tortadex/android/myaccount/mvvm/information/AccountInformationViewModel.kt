/*
 * Loads the account profile screen and exposes it as UI state. Each loadStep call posts an empty
 * state, asks the repository for profile data keyed by the session site id and the carrier and
 * vehicle ids, then publishes either a GolfScreenModel built from the response or a typed error.
 * On success it also replaces the inherited event maps with the ones from that response.
 */
package com.tortadex.android.myaccount.mvvm.information

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.quanerex.android.authentication.SessionManager2
import com.tortadex.android.charlie_toolkit.model.EmptyScreenState
import com.tortadex.android.charlie_toolkit.model.ErrorResult
import com.tortadex.android.charlie_toolkit.model.ErrorTypeState
import com.tortadex.android.charlie_toolkit.model.LoadingState
import com.tortadex.android.charlie_toolkit.model.NetworkError
import com.tortadex.android.charlie_toolkit.model.Result
import com.tortadex.android.charlie_toolkit.model.ScreenInfoState
import com.tortadex.android.charlie_toolkit.model.ScreenState
import com.tortadex.android.charlie_toolkit.model.SuccessResult
import com.tortadex.android.components.event.StepEventManager
import com.tortadex.android.golf.model.GolfScreenModel
import com.tortadex.android.golf.model.RequestOut
import com.tortadex.android.golf.mvvm.ComponentViewModel
import com.tortadex.android.myaccount.network.model.MyAccountResponse
import com.tortadex.android.myaccount.repository.IAccountRepository
import kotlinx.coroutines.launch

class AccountInformationViewModel(
    val carrierId: String?,
    val vehicleId: String?,
    private val accountRepository: IAccountRepository,
    executeRequest: suspend (RequestOut) -> Result,
    stepEventManager: StepEventManager,
    application: Application,
) : ComponentViewModel(stepEventManager, executeRequest as (Any?, Any?) -> Any?, application) {

    // The screen starts loading as soon as the view model is created.
    init {
        loadStep()
    }

    fun loadStep() {
        // The work runs in viewModelScope, so a load still in progress is cancelled when the view
        // model is cleared; each call starts its own coroutine.
        this.viewModelScope.launch {
            uiState.postValue(EmptyScreenState.instance)
            // The site id goes through a string template, so a null becomes the text "null".
            val result = accountRepository.getProfileScreenData("${SessionManager2.getSiteId()}", carrierId, vehicleId)
            // Only SuccessResult and ErrorResult are handled; any other Result leaves
            // EmptyScreenState as the last posted value.
            when (result) {
                is SuccessResult -> {
                    // Success data must be a MyAccountResponse; the cast throws for any other
                    // type.
                    val screenModel = result.data as MyAccountResponse
                    componentEventsByKey = screenModel.observerEvents
                    componentsById = screenModel.postableEvents
                    // The response's componentOrder is passed with the components to the inherited
                    // resolveComponents, whose result is the list the screen model carries.
                    val components = resolveComponents(screenModel.componentOrder, screenModel.components)
                    val responseModel =
                        GolfScreenModel(screenModel.header, screenModel.backgroundColor, components)
                    uiState.postValue(ScreenInfoState(responseModel))
                }
                is ErrorResult -> {
                    // LoadingState is emitted just before ErrorTypeState, so observers always see this
                    // pair on failure.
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
