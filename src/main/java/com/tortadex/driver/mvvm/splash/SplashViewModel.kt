/*
 * Drives the splash screen: fetchConfigs loads the remote app configuration for the session's
 * site, passes its navigation and stimulator settings to the handlers, and publishes an
 * ActionConfigApp through state with the update action, the resources to prefetch and the
 * selectable sites. getRedirectionLink is read afterwards to choose the destination. Version
 * checks compare the fixed string "12.15.9" against the policy's whitelist, blacklist and
 * minimums. A failed fetch with no site id still yields a success with no update, while a failed
 * fetch for a known site publishes an error.
 */
package com.tortadex.driver.mvvm.splash

import android.app.Application
import android.location.Geocoder
import android.location.Location
import androidx.constraintlayout.widget.s
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.tortadex.android.charlie_toolkit.model.ErrorResult
import com.tortadex.android.charlie_toolkit.model.Result
import com.tortadex.android.charlie_toolkit.model.SuccessResult
import com.tortadex.android.stimulator.Stimulator
import com.tortadex.driver.login.MeliDriverAuthenticationSiteManager
import com.tortadex.driver.manager.nav.LogisticsNavigationHandler
import com.tortadex.driver.manager.stimulator.LogisticsStimulatorHandler
import com.tortadex.driver.mvvm.model.update.ActionConfigApp
import com.tortadex.driver.mvvm.model.update.ApplicationConfiguration
import com.tortadex.driver.mvvm.model.update.PrefetchResources
import com.tortadex.driver.mvvm.model.update.VersionPolity
import com.tortadex.driver.mvvm.model.update.VersionUpdateAction
import com.tortadex.driver.repository.ConfigAppRepository
import com.tortadex.driver.util.version.SemanticsVersion
import com.quanerex.android.authentication.SessionManager2
import com.quanerex.android.commons.core.model.SiteId
import com.quanerex.android.commons.logging.Logger2
import java.io.IOException
import kotlinx.coroutines.launch

class SplashViewModel(
    application: Application,
    private val navigationHandler: LogisticsNavigationHandler,
    private val stimulatorHandler: LogisticsStimulatorHandler,
    private val configAppRepository: ConfigAppRepository
) : AndroidViewModel(application) {

    companion object {
        const val DEFAULT_REDIRECTION: String = "logistics://login"
    }

    /**
     * Assigned only inside fetchConfigs, on the view model scope's main dispatcher, and exposed
     * read-only through state.
     */
    private val _state = MutableLiveData<Result>()
    val state: LiveData<Result> = _state

    /**
     * Resolves in order: the link of the "route" checkpoint, then the handler's defaultNavigation,
     * then DEFAULT_REDIRECTION, so the result is never null.
     */
    fun getRedirectionLink(): String {
        val link =
            navigationHandler.getCurrentCheckpoint("route")?.link
        return link ?: navigationHandler.defaultNavigation ?: DEFAULT_REDIRECTION
    }

    fun fetchConfigs() {
        viewModelScope.launch {
            val siteId = SessionManager2.getSiteId()
            // The site id is stored before the config request, so the site manager holds it
            // whatever the fetch outcome; a null or empty id is not stored.
            if (!siteId.isNullOrEmpty()) {
                MeliDriverAuthenticationSiteManager.setSiteId(
                    getApplication<Application>(),
                    siteId
                )
            }

            when (val action = configAppRepository.getConfig(siteId)) {
                is SuccessResult -> {
                    // The success payload must be an ApplicationConfiguration, otherwise this cast
                    // throws.
                    val config = action.data as ApplicationConfiguration
                    navigationHandler.initNav(config.navigation)
                    // The last valid version is set first so that isValidVersion on the next line
                    // judges this config's stimulatorEnableVersion before the worker may start.
                    stimulatorHandler.setLastValidVersion(config.stimulatorEnableVersion)
                    if (stimulatorHandler.isValidVersion()) Stimulator.executeFetchingWorker(getApplication())

                    val updateAction = getPolityUpdate(config.versionPolity)
                    val resources: List<String>? = getResToFetch(config.resourcePrefetch)
                    // Site choices are offered only when no site id is known: then
                    // config.enableSites, which may be null, otherwise an empty list.
                    val countries: List<SiteId>? =
                        if (siteId.isNullOrEmpty()) config.enableSites else emptyList()

                    // Navigation and stimulator settings are applied before this assignment, so
                    // observers reacting to the new state find the handlers already configured.
                    _state.value =
                        SuccessResult(ActionConfigApp(updateAction, resources, countries))
                }
                is ErrorResult -> {
                    // Only a null site id falls back to success with no update, resources or
                    // sites; any other id, empty included, publishes an ErrorResult built from the
                    // original exception.
                    if (siteId == null) {
                        _state.value = SuccessResult(ActionConfigApp(VersionUpdateAction.NONE, null, null))

                    } else {
                        _state.value = ErrorResult(s.W(action.error.originalException))
                    }
                }
            }
        }
    }

    /**
     * Asks the geocoder for at most one address and returns its country code; null when the
     * geocoder returns no list, the first address is null, or an IOException occurs.
     */
    private fun getCountryCode(currentLocation: Location): String? {
        var country: String? = null
        try {
            val addresses =
                Geocoder(getApplication<Application>()).getFromLocation(
                    currentLocation.latitude,
                    currentLocation.longitude,
                    1
                )
            if (addresses?.get(0) != null) {
                country = addresses[0].countryCode
            }
        } catch (e: IOException) {
            e.message
            Logger2.debug("CountryProvider")
        }
        return country
    }

    // Whitelisted versions never update; an outdated or blacklisted version is forced to update.
    private fun getPolityUpdate(polity: VersionPolity?): VersionUpdateAction {
        // The whitelist wins over every later rule: a listed version gets NONE even when
        // blacklisted or below the mandatory minimum.
        if (polity?.whitelist?.contains("12.15.9") == true) {
            return VersionUpdateAction.NONE
        }

        // Example: a mandatoryMinimum of "13.0.0" makes isValidVersion compare "12.15.9" >=
        // "13.0.0"; when that is false the result is FORCE, before the suggested minimum is looked
        // at.
        if (!isValidVersion(
                "12.15.9",
                polity?.mandatoryMinimum
            ) || polity?.blacklist?.contains("12.15.9") == true
        ) {
            return VersionUpdateAction.FORCE
        }

        // Reached only when the mandatory check passed; a missing suggestedMinimum counts as valid
        // and ends in NONE.
        if (!isValidVersion("12.15.9", polity?.suggestedMinimum)) {
            return VersionUpdateAction.SUGGESTED
        }

        return VersionUpdateAction.NONE
    }

    // Returns the resources to prefetch only when the cached version is older than the remote one.
    private suspend fun getResToFetch(resources: PrefetchResources?): List<String>? {
        resources ?: return null

        // Example: cached 3 and remote 4 saves 4 and returns the list; the next call finds 4 < 4
        // false and returns null until cacheVersion rises again.
        if (configAppRepository.getLastResCacheVersion() < resources.cacheVersion) {
            configAppRepository.saveResCacheVersion(resources.cacheVersion)
            return resources.resources
        }

        return null
    }

    /**
     * A null minimum counts as satisfied; otherwise both strings go through SemanticsVersion.parse
     * and are compared with >=.
     */
    private fun isValidVersion(version: String, comparing: String?): Boolean {
        return if (comparing == null) true else SemanticsVersion.parse(version) >= SemanticsVersion.parse(
            comparing
        )
    }
}
