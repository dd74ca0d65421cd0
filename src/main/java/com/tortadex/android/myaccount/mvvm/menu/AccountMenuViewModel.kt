/*
 * Loads the account menu screen and exposes it as UI state, like the profile view model but
 * through getMenuScreenData with an extra hideNavBar value. loadStep posts an empty state, fetches
 * the data, then publishes a GolfScreenModel or hands the error to the inherited handleError. The
 * carrier and vehicle ids are mutable, so AccountMenuFragment can change them before calling
 * loadStep again.
 */
package com.tortadex.android.myaccount.mvvm.menu

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.quanerex.android.authentication.SessionManager2
import com.tortadex.android.charlie_toolkit.model.EmptyScreenState
import com.tortadex.android.charlie_toolkit.model.ErrorResult
import com.tortadex.android.charlie_toolkit.model.LoadingState
import com.tortadex.android.charlie_toolkit.model.Result
import com.tortadex.android.charlie_toolkit.model.ScreenInfoState
import com.tortadex.android.charlie_toolkit.model.SuccessResult
import com.tortadex.android.components.event.StepEventManager
import com.tortadex.android.golf.model.GolfScreenModel
import com.tortadex.android.golf.model.RequestOut
import com.tortadex.android.golf.mvvm.ComponentViewModel
import com.tortadex.android.myaccount.network.model.MyAccountResponse
import com.tortadex.android.myaccount.repository.IAccountRepository
import kotlinx.coroutines.launch

class AccountMenuViewModel(
    var carrierId: String?,
    var vehicleId: String?,
    val hideNavBar:String?,
    private val accountRepository:IAccountRepository,
    executeRequest: suspend (RequestOut) -> Result,
    stepEventManager: StepEventManager,
    application: Application,
) : ComponentViewModel(stepEventManager, executeRequest as (Any?, Any?) -> Any?, application) {

    // The screen starts loading as soon as the view model is created.
    init {
        loadStep()
    }

    fun loadStep() {
        this.viewModelScope.launch {
            uiState.postValue(EmptyScreenState.instance)
            // A null site id becomes the text "null" through the template; hideNavBar is forwarded
            // as given.
            val result = accountRepository.getMenuScreenData("${SessionManager2.getSiteId()}",carrierId,vehicleId,hideNavBar)
            when (result) {
                is SuccessResult -> {
                    val screenModel = result.data as MyAccountResponse
                    componentEventsByKey = screenModel.observerEvents
                    componentsById = screenModel.postableEvents
                    val components = resolveComponents(screenModel.componentOrder, screenModel.components)
                    val responseModel =
                        GolfScreenModel(screenModel.header, screenModel.backgroundColor,components)
                    uiState.postValue(ScreenInfoState(responseModel))
                }
                is ErrorResult -> {
                    uiState.postValue(LoadingState.instance)
                    // Classifying the error and posting the error state is left to the base class,
                    // unlike the profile view model, which maps NetworkError itself.
                    handleError(result.error)
                }
            }
        }
    }
}
