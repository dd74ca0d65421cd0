/*
 * Shows a screen confirming that registration is done, records a tracking view, and then closes
 * itself. onCreate picks one of two view builders based on a feature flag, sets its title, and
 * adds the built view to the content. It reads "contextual" and "entity" from the intent's query,
 * keeping the defaults when they are absent, and puts them in the tracking configuration. The
 * screen is closed only by the delayed finish posted in onResume, because the back press is
 * swallowed.
 */
package com.quanerex.android.hub.ui.activity.feedback

import android.os.Bundle
import android.os.Handler
import com.facebook.appevents.suggestedevents.a
import com.tortadex.driver.R
import com.quanerex.android.commons.core.BehaviourActivity
import com.quanerex.android.commons.core.behaviour.BehaviourCollection
import com.quanerex.android.commons.core.behaviour.login.SessionLessComponent
import com.quanerex.android.hub.data.HubFeatureFlagChecker
import com.quanerex.android.hub.databinding.HubContentBinding
import com.quanerex.android.hub.tracking.HubMelidataConfiguration
import com.quanerex.android.melidata.behaviour.MelidataBehaviour

class HubFeedbackCongratsActivity : BehaviourActivity() {
    private val defaultFeedbackViewBuilder = DefaultFeedbackViewBuilder()
    private val autoSubmitFeedbackViewBuilder = AutoSubmitFeedbackViewBuilder()
    /**
     * These defaults are used when getQueryValue returns null for that key.
     */
    private var contextual = "normal"
    private var entity = "pf"

    private val featureFlagChecker = HubFeatureFlagChecker()
    private val binding by lazy {
        HubContentBinding.inflate(layoutInflater)
    }

    override fun onBehavioursCreated(behaviourCollection: BehaviourCollection) {
        // The safe cast gives null when the component is not a SessionLessComponent, and execute
        // is then skipped.
        super.onBehavioursCreated(behaviourCollection)
        (getComponent(SessionLessComponent::class.java) as? SessionLessComponent)?.execute()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        val isAutoSubmitEnabled = featureFlagChecker.isAutoSubmitCongratsLayoutEnabled(this)
        val congratsBuilder = when {
            isAutoSubmitEnabled -> autoSubmitFeedbackViewBuilder
            else -> defaultFeedbackViewBuilder
        }.apply {
            // getString never returns null, so the elvis fallback applies only when auto-submit is
            // off. That case uses the original title string, and the flag-on case uses the v2
            // string.
            title = when {
                isAutoSubmitEnabled -> getString(R.string.hub_feedback_congrats_activity_created_account_v2)
                else -> null
            } ?: getString(R.string.hub_feedback_congrats_activity_created_account)
        }
        binding.contentView.addView(congratsBuilder.buildWith(this))

        // These lines must run before the configuration below, because the tracking map copies
        // contextual and entity at build time.
        getQueryValue("contextual")?.let { this.contextual = it }
        getQueryValue("entity")?.let { this.entity = it }

        val configuration = HubMelidataConfiguration(
            "/register/v3/hub/congrats",
            mapOf(
                "contextual" to contextual,
                "entity" to entity,
                "is_feedback" to true
            )
        )
        // If the behaviour collection or MelidataBehaviour is missing, nothing is configured and
        // only a log message is recorded.
        behaviourCollection?.findBehaviour(MelidataBehaviour::class.java)?.let {
            (it as MelidataBehaviour).configuration = configuration
        } ?: com.google.firebase.a.r("Hub: Feedback Congrats Activity Could not set Melidata Configuration for Tracking.")
    }

    override fun onResume() {
        super.onResume()
        // Each onResume posts a new 1.2 s delayed close: the screen answers result 3 (registration
        // done) and slides out.
        Handler(mainLooper).postDelayed({
            setResult(3)
            overridePendingTransition(R.anim.hub_slide_in_from_right, R.anim.hub_slide_out_to_left)
            finish()
        }, 1_200L)
    }

    /**
     * super is not called, so the back button does nothing.
     */
    override fun onBackPressed() {
        // Cancel back button event.
    }

    fun getQueryValue(key: String): String? {
        // This returns whatever a.x gives for the raw query parameter, and logs the class name and
        // key when that result is null.
        return a.x(intent.data?.getQueryParameter(key)).also {
            if (it == null) {
                com.google.firebase.a.r("$localClassName: Empty or NULL value of $key")
            }
        }
    }

    companion object {
        private const val defaultCode = 0
    }
}
