/*
 * Decides where the app goes after the splash screen. On each start, if the post-update restart
 * flag is set and a session id exists, it clears the flag and opens LogoutActivity. Otherwise it
 * clears the flag, observes the view model's state and calls fetchConfigs. A successful result
 * carries an ActionConfigApp whose update action chooses between a forced update, a suggested
 * update or a direct redirect. Any other result shows a full-screen server error instead. redirect
 * starts an optional remote resource download, then opens either the view model's redirection link
 * inside this app or the country selector.
 */
package com.tortadex.driver.mvvm.splash

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.ViewModelProvider
import com.tortadex.android.charlie_toolkit.extension.BaseViewModelFactory
import com.tortadex.android.charlie_toolkit.model.Result
import com.tortadex.android.charlie_toolkit.model.SuccessResult
import com.tortadex.android.charlie_toolkit.ui.helper.ErrorHelper
import com.tortadex.driver.R
import com.tortadex.driver.di.Logistics
import com.tortadex.driver.mvvm.countryselector.CountrySelectorActivity
import com.tortadex.driver.mvvm.model.update.ActionConfigApp
import com.tortadex.driver.mvvm.model.update.VersionUpdateAction
import com.tortadex.driver.step.logout.LogoutActivity
import com.tortadex.driver.util.DriverSharedPreferences
import com.tortadex.driver.util.VersionSharedPreferences
import com.tortadex.driver.util.version.UpdateManager
import com.quanerex.android.on.demand.resources.core.RemoteResources

class SplashActivity : AppCompatActivity() {

    /**
     * The lazy block runs on first use, in onStart, when application is available. NONE skips
     * locking because the property is only read from lifecycle and LiveData observer callbacks on
     * the main thread. ViewModelProvider returns the same SplashViewModel across configuration
     * changes, so the factory runs only when none exists yet.
     */
    private val viewModel: SplashViewModel by lazy(LazyThreadSafetyMode.NONE) {
        BaseViewModelFactory {
            SplashViewModel(
                application,
                Logistics.getAppNavigation(application),
                Logistics.getStimulatorHandler(application),
                Logistics.getAppConfigurationRepository(application)
            )
        }.let {
            ViewModelProvider(this, it).get(SplashViewModel::class.java)
        }
    }

    private val updateManager = UpdateManager(this)

    private fun applyConfiguration(result: Result) {
        when (result) {
            is SuccessResult -> {
                // The cast throws ClassCastException if a success result carries any other data
                // type.
                val actionConfig = result.data as ActionConfigApp
                when (actionConfig.update) {
                    VersionUpdateAction.FORCE -> {
                        // redirect is passed as a lambda, so navigation after a forced or
                        // suggested update happens only if and when updateManager calls it back.
                        updateManager.forceUpdate {
                            redirect(actionConfig)
                        }
                    }
                    VersionUpdateAction.SUGGESTED -> {
                        updateManager.suggestUpdate {
                            redirect(actionConfig)
                        }
                    }
                    else -> {
                        // Every other update value skips the update flow and navigates at once.
                        redirect(actionConfig)
                    }
                }
            }

            else -> {
                // android.R.id.content is the activity's root content frame, so the error view is
                // placed over the whole screen.
                val container = findViewById<View>(android.R.id.content) as ViewGroup
                ErrorHelper.showFullScreenMessage(
                    container,
                    resources.getString(R.string.melidriver_error_view_server_title),
                    resources.getString(R.string.melidriver_error_view_server_subtitle),
                    R.drawable.melidriver_error_view_server
                )
            }
        }
    }

    private fun redirect(actionConfig: ActionConfigApp) {
        // The download is started only when a resource id is present, and this method does not
        // wait for it before navigating.
        actionConfig.downloadResId?.let {
            RemoteResources.createImageBuilder()
                .withResources(it)
                .start()
        }

        val sites = actionConfig.sitesForChoose
        // A null or empty list opens the deep link; for example, two sites open
        // CountrySelectorActivity with a list of their two names.
        if (sites.isNullOrEmpty()) {
            startActivity(
                Intent().apply {
                    data = Uri.parse(viewModel.getRedirectionLink())
                    action = Intent.ACTION_VIEW
                    // Limiting the ACTION_VIEW intent to this app's package makes the link resolve
                    // to one of this app's own activities, not an outside handler.
                    setPackage(packageName)
                }
            )
        } else {
            startActivity(
                CountrySelectorActivity.getIntent(
                    application,
                    sites.map { it.name }
                )
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // installSplashScreen has to run before super.onCreate to take over the starting window.
        installSplashScreen()
        super.onCreate(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        // The flag is cleared in both branches, so the forced logout happens at most once per flag
        // set.
        if (VersionSharedPreferences.INSTANCE.shouldRestartDataAfterUpdate(this) && DriverSharedPreferences.getSessionId(this) != null) {
            VersionSharedPreferences.INSTANCE.setRestartDataAfterUpdate(this, false)
            startActivity(Intent(this, LogoutActivity::class.java))
        } else {
            VersionSharedPreferences.INSTANCE.setRestartDataAfterUpdate(this, false)
            // onStart runs each time the activity returns to the foreground. The guard keeps one
            // observer, while fetchConfigs still runs again and a new result triggers
            // applyConfiguration again.
            if (!viewModel.state.hasObservers()) {
                viewModel.state.observe(this) {
                    applyConfiguration(it)
                }
            }
            viewModel.fetchConfigs()
        }
    }
}
