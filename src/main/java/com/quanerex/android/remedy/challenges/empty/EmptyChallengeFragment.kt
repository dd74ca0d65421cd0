/*
 * Shows a challenge screen with the empty layout, whose own data is a second footer and an
 * actions-enabled flag, both held by a FooterViewModel built through the card list challenge
 * factory.
 */
package com.quanerex.android.remedy.challenges.empty

import androidx.lifecycle.ViewModelProvider
import com.tortadex.driver.R
import com.quanerex.android.remedy.challenges.base.BaseChallengeFragment
import com.quanerex.android.remedy.challenges.card_list.ChallengeViewModelFactory
import com.quanerex.android.remedy.dtos.Challenge

class EmptyChallengeFragment : BaseChallengeFragment<FooterViewModel>() {

    companion object {}

    override val layoutResId: Int = R.layout.remedy_fragment_empty_challenge

    override val usesPrimaryStatusBar: Boolean
        get() = true

    override fun createChallengeViewModel(challenge: Challenge): FooterViewModel {
        // Scoped to this fragment; the factory builds it from the current challenge.
        return ViewModelProvider(this, ChallengeViewModelFactory(
            challenge,
            1
        )).get(FooterViewModel::class.java)
    }

    override fun observeChallengeData() {
        // Calls super first so the header observer stays in place.
        super.observeChallengeData()
        challengeViewModel.footer2.observe(viewLifecycleOwner, FooterChangeObserver(this, 0))
        challengeViewModel.actionsEnabled.observe(viewLifecycleOwner, FooterChangeObserver(this, 1))
    }
}
