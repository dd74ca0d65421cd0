/*
 * Error screen for a magic link that can't be handled. On creation it sets up the toolbar, paints
 * the window background, loads a named image into the binding's image view and records a tracking
 * event. The lazily inflated binding is handed to the base activity through getViewBinding and
 * getContainer.
 */
package com.quanerex.android.authchallenges.emailvalidation.ui

import android.os.Bundle
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.tortadex.driver.R
import com.quanerex.android.authchallenges.commons.tracking.AuthChallengesTracker
import com.quanerex.android.authchallenges.commons.ui.activity.AuthChallengesBaseActivity
import com.quanerex.android.authchallenges.databinding.ToolbarImageBinding
import com.quanerex.android.authchallenges.phonevalidation.tracking.magiclinkerror.MagicLinkErrorTracking

/**
 * Screen shown when the magic link can't be handled.
 */
class EVMagicLinkErrorActivity :
    AuthChallengesBaseActivity(R.layout.authchallenges_activity_magic_link_error) {

    /**
     * Inflated on first access, so onCreate and getViewBinding both work with this one instance.
     */
    private val binding: ToolbarImageBinding by lazy {
        ToolbarImageBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setupToolbar(binding.evMagicLinkErrorToolbar)
        window.decorView.setBackgroundColor(
            ContextCompat.getColor(this, R.color.authchallenges_background_color)
        )
        loadImage("registration_authchallenges_ev_magiclink_error_chain", binding.magicLinkErrorIv)

        // Runs on every onCreate, so a recreated activity, for example after rotation, records the
        // event again.
        AuthChallengesTracker.instance.track(MagicLinkErrorTracking())
    }

    override fun getViewBinding() = binding

    override fun getContainer(): ViewGroup = binding.magicLinkErrorConstraintLayout
}
