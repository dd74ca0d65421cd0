/*
 * Routes an incoming link from the launching intent. An empty data string shows the error view.
 * When the feature checker turns off retrieval, the link goes straight to the default browser.
 * Otherwise the view model resolves a target deeplink in a coroutine on the main dispatcher. A
 * target that opens is started. An empty target, an unopenable target or a failed lookup is
 * tracked, and the original link opens in the custom tab. The activity then finishes, and
 * onDestroy cancels the job and detaches the custom tab observer added in onCreate.
 */
package com.quanerex.android.mlwebkit.deeplinks

import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.tortadex.driver.R
import com.quanerex.android.authentication.tracking.LogoutErrorTracker
import com.quanerex.android.commons.crashtracking.CrashTracker
import com.quanerex.android.commons.crashtracking.TrackableException
import com.quanerex.android.commons.utils.intent.SafeIntent
import com.quanerex.android.melidata.Melidata2
import com.quanerex.android.mlwebkit.deeplinks.customtab.DeeplinksCatcherCustomTabIntentFactory
import com.quanerex.android.mlwebkit.di.ViewModelFactory
import com.quanerex.android.mlwebkit.di.WebKitInjector
import com.quanerex.android.mlwebkit.deeplinks.model.TargetURLResponse
import com.quanerex.android.mlwebkit.deeplinks.viewmodel.DeeplinksCatcherViewModel
import com.quanerex.android.mlwebkit.landing.helper.CustomTabsConnection
import com.quanerex.android.mlwebkit.landing.helper.LandingCustomTabs
import com.quanerex.android.mlwebkit.security.featurechecker.WebKitFeatureChecker
import com.quanerex.android.mlwebkit.utils.Failure
import com.quanerex.android.mlwebkit.utils.Success
import com.quanerex.android.ui.widgets.ErrorView
import com.quanerex.android.ui.widgets.MeliSpinner
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class DeeplinksCatcherActivity : AppCompatActivity() {

    internal lateinit var meliSpinner: MeliSpinner
    internal lateinit var errorView: ErrorView
    private var customTabs: LandingCustomTabs? = null
    private var retrieveJob: Job? = null
    private lateinit var deeplinksCatcherFailureTracker: LogoutErrorTracker
    /**
     * Created lazily through ViewModelFactory and scoped to this activity, so the first access
     * inside the coroutine builds it.
     */
    private val viewModel: DeeplinksCatcherViewModel by viewModels { ViewModelFactory() }
    private val featureChecker: WebKitFeatureChecker = WebKitInjector.featureChecker.value as WebKitFeatureChecker
    private val tracker = Melidata2.instance

    companion object {
        /**
         * Passed to DeeplinksHost as its flags argument.
         */
        const val defaultFlags = 0
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.landing_activity)
        deeplinksCatcherFailureTracker = LogoutErrorTracker(tracker)
        meliSpinner = findViewById(R.id.deeplinks_landing_spinner)
        errorView = findViewById(R.id.deeplinks_landing_error_view)
        // The spinner shows while the link is routed; showErrorView hides it again.
        meliSpinner.visibility = View.VISIBLE
        // isEmpty is true for both a null and a "" data string, so both cases show the error view.
        if (TextUtils.isEmpty(intent.dataString)) {
            showErrorView()
        } else {
            if (!featureChecker.isRetrieveDeeplinkWithUrlEnabled(this)) {
                // This local intent shadows the activity's intent, but the argument intent.data
                // still reads the launching intent because the local is not yet in scope.
                val intent = Intent(Intent.ACTION_VIEW, intent.data)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                val defaultBrowserComponent: ComponentName? = LandingCustomTabs.getDefaultBrowserComponent(this)
                // With no default browser, the error view is shown and the activity stays open
                // instead of finishing.
                if (defaultBrowserComponent != null) {
                    intent.component = defaultBrowserComponent
                    startActivity(intent)
                    finish()
                } else {
                    showErrorView()
                }
            } else {
                // The non-null assertion holds because the isEmpty check above already rejected
                // null.
                val dataString = intent.dataString!!
                customTabs = LandingCustomTabs(DeeplinksCatcherCustomTabIntentFactory(this), CustomTabsConnection(), this, dataString)
                // Registered on the lifecycle here and removed in onDestroy.
                lifecycle.addObserver(customTabs!!)
                // Held weakly, so the custom tab helper does not keep the host alive.
                customTabs!!.callbackRef = WeakReference(DeeplinksHost(this, defaultFlags))
                // Resolves the target deeplink; falls back to the custom tab when it can't be opened.
                retrieveJob = CoroutineScope(Dispatchers.Main).launch {
                    // Exactly one of the two branches runs, and finish() follows the when in both
                    // cases.
                    when (val result = viewModel.retrieveTargetURL(dataString)) {
                        is Success<*> -> {
                            // The cast throws if a Success carries anything other than a
                            // TargetURLResponse.
                            val model = result.result as TargetURLResponse
                            val url = model.getDeeplink()
                            if (!TextUtils.isEmpty(url)) {
                                val uri = Uri.parse(url)
                                try {
                                    val intent = SafeIntent(this@DeeplinksCatcherActivity, uri)
                                    // startActivity throws ActivityNotFoundException when no app
                                    // can handle the target URI; the catch below falls back to the
                                    // custom tab.
                                    startActivity(intent)
                                } catch (e: ActivityNotFoundException) {
                                    // Records both the original link and the resolved target, so
                                    // the failed mapping can be traced.
                                    val extras = mapOf(
                                            Pair("desired_link", intent.dataString),
                                            Pair("target_link", uri.toString())
                                    )
                                    CrashTracker.notifyWithExtras(extras, TrackableException("DeeplinksCatcherActivity couldn't open deeplink for URL $uri", e))
                                    // Inside the coroutine no local intent shadows the name, so
                                    // this is the launching intent's data, the original link.
                                    intent.data?.let {
                                        customTabs!!.launchUrl(it)
                                    }
                                }
                            } else {
                                // The target is null or empty here, and is sent as is.
                                trackFailure(intent.dataString, url, "DeeplinksCatcherActivity couldn't parse Uri because it's empty or null")
                                intent.data?.let {
                                    customTabs!!.launchUrl(it)
                                }
                            }
                        }
                        is Failure -> {
                            // No target link exists on lookup failure, so null is recorded along
                            // with the throwable's message.
                            trackFailure(intent.dataString, null, "Error searching target_link for desired_link: ${result.throwable.message}")
                            intent.data?.let {
                                customTabs!!.launchUrl(it)
                            }
                        }
                    }
                    finish()
                }
            }
        }
    }

    private fun showErrorView() {
        errorView.setTitle(R.string.landing_error_title)
        errorView.setSubtitle(R.string.landing_error_subtitle)
        errorView.setImage(R.drawable.landing_error_view, baseContext.getString(R.string.landing_error_title))
        errorView.visibility = View.VISIBLE
        meliSpinner.visibility = View.GONE
    }

    /**
     * Sends two error events with the same three values: an app error under the url key, which
     * also adds the navigation type, and an event error under the desired_link key.
     */
    private fun trackFailure(url: String?, targetUrl: String?, message: String?) {
        val extras = mutableMapOf<String, String?>()
        val data = mutableMapOf<String, String?>()
        data["url"] = url
        data["target_link"] = targetUrl
        data["message"] = message
        data["type_navigation"] = "navigation_deep_link_external"
        deeplinksCatcherFailureTracker.trackAppError("/webkit/navigation", data, "webkit")
        extras["desired_link"] = url
        extras["target_link"] = targetUrl
        extras["message"] = message
        deeplinksCatcherFailureTracker.trackEventError("/landing/deeplinks", extras, "webkit")
    }

    public override fun onDestroy() {
        // Cancels the lookup coroutine so that it does not go on to start or finish anything after
        // the activity is destroyed.
        retrieveJob?.cancel()
        // customTabs is null on the error and browser paths, so removal only happens when it was
        // registered.
        customTabs?.let {
            lifecycle.removeObserver(it)
        }
        super.onDestroy()
    }
}
