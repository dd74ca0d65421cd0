/*
 * Fetches the application configuration for the current site and, on success, hands its navigation
 * section to the navigation handler.
 */
package com.tortadex.driver.mvvm.countryselector

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.tortadex.android.charlie_toolkit.model.SuccessResult
import com.tortadex.driver.login.MeliDriverAuthenticationSiteManager
import com.tortadex.driver.manager.nav.LogisticsNavigationHandler
import com.tortadex.driver.mvvm.model.update.ApplicationConfiguration
import com.tortadex.driver.repository.ConfigAppRepository
import com.quanerex.android.authentication.SessionManager2
import kotlinx.coroutines.launch

class CountrySelectorViewModel (
    application: Application,
    private val navigationHandler: LogisticsNavigationHandler,
    private val configAppRepository: ConfigAppRepository
) : AndroidViewModel(application) {

    fun fetchConfigs() {
        viewModelScope.launch {
            // The session's site id wins, and the one stored by
            // MeliDriverAuthenticationSiteManager is used only when the session has none.
            val site = ((SessionManager2.getSiteId()) ?: MeliDriverAuthenticationSiteManager.getSiteId(
                getApplication()
            ))
            val result = configAppRepository.getConfig(site)
            // Other results are ignored and navigation stays as it was; the cast assumes a
            // successful result carries an ApplicationConfiguration.
            if(result is SuccessResult) {
                navigationHandler.initNav((result.data as ApplicationConfiguration).navigation)
            }
        }
    }
}
