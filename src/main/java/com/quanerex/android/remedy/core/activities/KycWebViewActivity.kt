/*
 * Shows a KYC flow in a web view activity, turning launch extras into a query-based data URI, with
 * an optional modal look. Links that match the KYC deeplink prefix are started as activities
 * instead of being loaded, whether they reach shouldOverrideLoad or shouldInterceptUrl; other
 * requests go to the inherited handlers. onCreate settles isModal and rewrites the intent before
 * super.onCreate. Afterwards it hands any URL that WebViewConfigManager does not authorize to a
 * Custom Tab. isModal also selects the entry and exit animations.
 */
package com.quanerex.android.remedy.core.activities

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import com.tortadex.driver.R
import com.quanerex.android.action.bar.ActionBarItem
import com.quanerex.android.action.bar.normal.ActionBarBehaviour
import com.quanerex.android.action.bar.normal.NormalActionBar
import com.quanerex.android.analytics.AnalyticsBehaviour
import com.quanerex.android.commons.core.behaviour.BehaviourCollection
import com.quanerex.android.commons.core.behaviour.login.SessionLessComponent
import com.quanerex.android.commons.core.intent.SafeIntent
import com.quanerex.android.commons.navigation.NavigationBehaviour
import com.quanerex.android.melidata.TrackMode
import com.quanerex.android.melidata.behaviour.MelidataBehaviour
import com.quanerex.android.mlwebkit.landing.WebkitLandingActivity
import com.quanerex.android.mlwebkit.webkitcomponent.NavigationRequest
import com.quanerex.android.mlwebkit.webkitcomponent.WebViewComponent
import com.quanerex.android.mlwebkit.webkitcomponent.WebViewConfigManager
import com.quanerex.android.remedy.core.tracking.RemedyTracker
import com.quanerex.android.remedy.core.utils.MelidataBehaviourConfiguration
import com.quanerex.android.remedy.core.utils.TrackableScreen

class KycWebViewActivity : WebkitLandingActivity() {
    /**
     * Decided once in onCreate and read again in close to choose the exit animation.
     */
    var isModal = false

    companion object defaultConfig {

        /**
         * The intent that opens the url in this screen, under the given bar title; a modal one
         * slides up and closes with a cross.
         */
        fun createIntent(context: Context, url: String?, title: String?, modal: Boolean): Intent =
            Intent(context, KycWebViewActivity::class.java)
                .putExtra("extra_param_url", url)
                .putExtra("extra_param_bar_title", title)
                .putExtra("extra_param_is_modal", modal)
    }

    /**
     * Returning true marks the load as handled here. CLEAR_TOP with SINGLE_TOP reuses an existing
     * instance of the target activity in the task and clears the activities above it. Other
     * requests go to handleUriV2 or handleUri, depending on the loading URL handler V2 feature
     * check.
     */
    override fun shouldOverrideLoad(webview: WebViewComponent, request: NavigationRequest?): Boolean {
        return if (isKycDeeplink(request!!.uri)) {
            startActivity(
                SafeIntent(this, request!!.uri).apply {
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                }
            )
            true
        } else {
            if (featureChecker.isLoadingUrlHandlerV2Enabled(this)) {
                handleUriV2(request!!.uri)
            } else {
                handleUri(request!!.uri)
            }
        }
    }

    /**
     * False for null. Otherwise both checks must pass: WebViewConfigManager must see the URI as an
     * internal deeplink, and its text must begin with the kyc_deeplink string, compared
     * case-sensitively.
     */
    fun isKycDeeplink(uri: Uri?): Boolean {
        return (uri != null)
                && (WebViewConfigManager.isInternalDeeplinks(uri, applicationContext))
                && uri.toString().startsWith(getString(R.string.kyc_deeplink), false)
    }

    override fun shouldInterceptUrl(webview: WebViewComponent, url: String): Boolean {
        // Applies the same deeplink handling as shouldOverrideLoad to the raw URL string after
        // parsing it.
        val uri = Uri.parse(url)
        return if (isKycDeeplink(uri)) {
            startActivity(
                SafeIntent(this, uri).apply {
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                }
            )
            true
        } else {
            super.shouldInterceptUrl(webview, url)
        }
    }

    override fun close() {
        // Called after finish, overridePendingTransition sets the animation for this closing
        // transition; non-modal screens keep the default.
        finish()
        if (isModal) {
            overridePendingTransition(R.anim.remedy_trans_no_move, R.anim.remedy_trans_slide_up_out)
        }
    }

    override fun onBehavioursCreated(behaviourCollection: BehaviourCollection) {
        super.onBehavioursCreated(behaviourCollection)

        // Each configuration step is skipped when that behaviour is not in the collection.
        behaviourCollection.findBehaviour(MelidataBehaviour::class.java)?.let { (it as MelidataBehaviour).configuration(MelidataBehaviourConfiguration(null, TrackMode.NORMAL)) }
        behaviourCollection.findBehaviour(AnalyticsBehaviour::class.java)?.let { (it as AnalyticsBehaviour).screenTracker = TrackableScreen(null, emptyMap<Any, Any>()) }

        // Runs only if the activity provides a SessionLessComponent.
        getComponent(SessionLessComponent::class.java)?.execute()

        // Added after super.onBehavioursCreated, so these come after the inherited behaviours in
        // the collection.
        behaviourCollection.add(ActionBarBehaviour(NormalActionBar().withActionItem(ActionBarItem.of("BACK")) as NormalActionBar))
        behaviourCollection.add(NavigationBehaviour.createDefault())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The screen is modal when the data URI carries is_modal=true or the launch extra is set;
        // a missing query parameter counts as false.
        isModal = intent.data?.getBooleanQueryParameter("is_modal", false) == true ||
                intent.getBooleanExtra("extra_param_is_modal", false)

        title = ""
        // Only when a URL extra is present is the intent data replaced, by a URI with no scheme or
        // host, just query pairs. Example: url u, title T and modal give
        // ?url=u&title=T&use_web_title=false&back_action=close&back_style=cross. Without a title,
        // only the url pair comes before the modal pairs.
        intent.getStringExtra("extra_param_url")?.let { newUrl ->
            intent.apply {
                val builder = Uri.Builder().appendQueryParameter("url", newUrl)
                intent.getStringExtra("extra_param_bar_title")?.let {
                    builder.appendQueryParameter("title", it)
                    builder.appendQueryParameter("use_web_title", "false")
                }
                if (isModal) {
                    builder.appendQueryParameter("back_action", "close")
                    builder.appendQueryParameter("back_style", "cross")
                }
                // Any data the intent arrived with, including its is_modal query, is replaced; the
                // modal state survives only as the back_action and back_style pairs.
                data = builder.build()
            }
        }

        if (isModal) {
            // Both the rewritten intent and the entry animation are in place before super.onCreate
            // runs.
            overridePendingTransition(R.anim.remedy_trans_slide_up_in, R.anim.remedy_trans_no_move)
        }

        super.onCreate(savedInstanceState)

        try {
            // Reads url back from the data, whether built above or passed in the launch URI; a
            // null or empty value leaves uri null, and nothing is launched.
            val urlString = intent.data?.getQueryParameter("url")
            var uri: Uri? = null
            if (!urlString.isNullOrEmpty())
                uri = Uri.parse(urlString)
            // Only URLs that WebViewConfigManager does not authorize are opened in a Custom Tab,
            // with the toolbar tinted in the primary colour.
            if (uri != null && !WebViewConfigManager.isAuthorizedUrl(uri))
                CustomTabsIntent.Builder()
                    .apply { setToolbarColor(ContextCompat.getColor(this@KycWebViewActivity, R.color.ui_components_primary_color)) }
                    .build().launchUrl(this, uri)
        } catch (e: ActivityNotFoundException) {
            // Thrown when no activity can handle the Custom Tab launch; the error is reported with
            // the intent data instead of ending onCreate with an exception.
            RemedyTracker.INSTANCE.reportError(
                this,
                ActivityNotFoundException::class.java.simpleName + " " + intent.data
            )
        }
    }
}
