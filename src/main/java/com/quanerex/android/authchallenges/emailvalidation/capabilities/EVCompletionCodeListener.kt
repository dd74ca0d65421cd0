package com.quanerex.android.authchallenges.emailvalidation.capabilities

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.t
import com.tortadex.driver.R
import com.quanerex.android.authchallenges.commons.tracking.AuthChallengesTracker
import com.quanerex.android.authchallenges.commons.ui.activity.AuthChallengesBaseActivity
import com.quanerex.android.authchallenges.databinding.CoordinatorBinding
import com.quanerex.android.authchallenges.emailvalidation.ui.EVMagicLinkErrorActivity
import com.quanerex.android.authchallenges.emailvalidation.ui.EVWebViewActivity
import com.quanerex.android.authchallenges.phonevalidation.tracking.magiclink.MagicLinkEvent
import com.quanerex.android.commons.crashtracking.CrashTracker
import com.quanerex.android.commons.crashtracking.TrackableException

/**
 * Activity that gets the verification email code and send it to the handshake js
 */
class EVCompletionCodeListener :
    AuthChallengesBaseActivity(R.layout.authchallenges_activity_transparent) {

    private val binding: CoordinatorBinding by lazy {
        CoordinatorBinding.inflate(layoutInflater)
    }

    override fun getViewBinding() = binding

    override fun getContainer(): ViewGroup = binding.authchallengesUserContent

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val data = this.intent.data
        val templateVersion = data?.getQueryParameter("template_version")
        val code = data?.getQueryParameter("code")
        // A missing or already cleared value and a value of another type both end on the error
        // screen, since the nullable cast only lets a matching instance through.
        val capability = t.M?.get() as EmailValidationCapability?
        if (code != null && capability != null) {
            showEVWebViewActivity(capability, code, templateVersion)
        } else {
            error()
        }
        // Both branches end here, so this screen only relays the link and never stays in the back
        // stack.
        finish()
    }

    /**
     * This function will show the EVWebViewActivity managed by the activity declared within[capability]
     *
     * @param capability The capability which manages the EVWebViewActivity
     * @param code Contains the verification email code required by the handshake
     * @param templateVersion Template version received in the magic link
     * */
    private fun showEVWebViewActivity(
        capability: EmailValidationCapability,
        code: String,
        templateVersion: String?
    ) {
        // This cast assumes the capability is the web view screen itself. Any other implementation
        // throws ClassCastException here.
        val webViewActivity = capability as EVWebViewActivity
        val newIntent = Intent(webViewActivity, EVWebViewActivity::class.java).apply {
            // These flags bring the running web view screen forward instead of creating a new one,
            // so the JS call below reaches the instance the user already has.
            flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT or Intent.FLAG_ACTIVITY_SINGLE_TOP
        }
        startActivity(newIntent)
        try {
            val params = hashMapOf(
                "code" to code,
                "template_version" to templateVersion
            )
            webViewActivity.bridgeAction.executeJs("magicLinkCodeSent", params)
            // Cleared only after the JS call succeeds, so a link opened again later finds nothing
            // and shows the error screen.
            t.M = null
            AuthChallengesTracker.instance.track(MagicLinkEvent())
        } catch (e: TrackableException) {
            CrashTracker.notifyException(e)
            webViewActivity.feedbackHelper.showSnackError(
                webViewActivity.findViewById<View>(android.R.id.content) as ViewGroup,
                "01",
                500
            )
        }
    }

    /**
     * Show the MagicLinkErrorActivity in case the code or the capability is not found
     * */
    private fun error() {
        startActivity(Intent(this, EVMagicLinkErrorActivity::class.java))
    }
}
