/*
 * Shows a challenge made of a list of cards, using the base class setup with the primary status
 * bar and a CardListViewModel.
 */
package com.quanerex.android.remedy.challenges.card_list

import androidx.lifecycle.ViewModelProvider
import com.tortadex.driver.R
import com.quanerex.android.remedy.challenges.base.BaseChallengeFragment
import com.quanerex.android.remedy.dtos.Challenge

/**
 * Challenge screen that shows a list of cards.
 */
class CardListChallengeFragment :
    BaseChallengeFragment<CardListViewModel>() {

    companion object {}

    override val layoutResId: Int = R.layout.remedy_fragment_cardlist_challenge

    override val usesPrimaryStatusBar: Boolean
        get() = true

    override fun createChallengeViewModel(challenge: Challenge): CardListViewModel {
        // Scoped to this fragment, so a recreated view reuses the same view model.
        return ViewModelProvider(this,
            ChallengeViewModelFactory(
                challenge,
                0
            )
        ).get(CardListViewModel::class.java)
    }

    override fun observeChallengeData() {
        // Keeps the header observer from the base class before adding the cards and actions
        // observers.
        super.observeChallengeData()
        challengeViewModel.cards.observe(
            viewLifecycleOwner,
            CardListObserver(this, 0)
        )
        challengeViewModel.actions.observe(viewLifecycleOwner, CardListObserver(this, 1))
    }
}
