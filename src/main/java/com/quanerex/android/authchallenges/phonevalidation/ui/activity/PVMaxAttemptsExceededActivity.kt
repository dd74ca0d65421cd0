/*
 * Shows the max-attempts-exceeded screen, which has an image and a button that closes the
 * activity. On creation it reads the contextual and entity query parameters and copies them into
 * the tracker as mode and flowType. It then sends one MaxAttemptsExceededTracking event with those
 * values. If getQueryParams returns null, nothing is tracked, but the image still loads.
 */
package com.quanerex.android.authchallenges.phonevalidation.ui.activity

import android.os.Bundle
import com.quanerex.android.authchallenges.commons.tracking.AuthChallengesTracker
import com.quanerex.android.authchallenges.commons.ui.activity.AuthChallengesBaseActivity
import com.quanerex.android.authchallenges.databinding.ButtonImageBinding
import com.quanerex.android.authchallenges.phonevalidation.tracking.maxattemptsexceeded.view.MaxAttemptsExceededTracking
import com.quanerex.android.authchallenges.phonevalidation.tracking.maxattemptsexceeded.view.MaxAttemptsExceededViewModel
import com.tortadex.driver.R

class PVMaxAttemptsExceededActivity : AuthChallengesBaseActivity(R.layout.authchallenges_activity_pv_max_attempts) {

    var tracker = MaxAttemptsExceededViewModel()

    /**
     * Inflated on first use, so getContainer, getViewBinding and onCreate all share one binding
     * instance.
     */
    private val binding by lazy { ButtonImageBinding.inflate(layoutInflater) }

    override fun getContainer() = getViewBinding().maxAttemptsConstraintLayout

    override fun getViewBinding() = binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.hide()
        getViewBinding().maxAttemptsButton.setOnClickListener {
            finish()
        }
        val queryParams = getQueryParams(
            listOf(
                "contextual",
                "entity"
            )
        )
        // Destructured by position, so the first value goes to mode and the second to flowType;
        // the list above names contextual first and entity second.
        queryParams?.let { (mode, flowType) ->
            tracker.mode = mode
            tracker.flowType = flowType
            AuthChallengesTracker.instance.track(
                MaxAttemptsExceededTracking(
                    tracker.mode,
                    tracker.flowType
                )
            )
        }
        loadImage("registration_authchallanges_pv_max_attempts_hourglass", getViewBinding().maxAttemptsIv)
    }

    companion object {
        const val defaultFlags = 0
    }
}
