/*
 * Shows the onboarding status screen: onCreate inflates the layout, records a tracking event and
 * hands the primary button to a TaggedClickListener built from this activity.
 */
package com.quanerex.android.security.native_reauth.ui.challenge

import android.os.Bundle
import com.quanerex.android.commons.core.BehaviourActivity
import com.quanerex.android.errorhandler.TaggedClickListener
import com.quanerex.android.security.native_reauth.databinding.ActivityOnBoardingStatusBinding
import com.quanerex.android.security.native_reauth.melidata.ReauthTracker

public class OnBoardingStatusActivity : BehaviourActivity() {

    companion object {
        private const val DEFAULT_VALUE = 0
    }

    private val reauthTrack by lazy { ReauthTracker() }

    private val binding: ActivityOnBoardingStatusBinding by lazy {
        ActivityOnBoardingStatusBinding.inflate(layoutInflater)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Tracking runs on every onCreate, so a recreated activity records the event again.
        reauthTrack.trackOnBoardingStatusOnCreate()
        binding.primaryButton.setOnClickListener(TaggedClickListener(this, 29))
    }
}
