/*
 * Hosts the multiple-options challenge by building a fragment-scoped MultipleOptionsViewModel from
 * the challenge through ChallengeViewModelFactory. When observeChallengeData runs, it subscribes
 * to five of that model's LiveData streams, each handled by a LiveDataObserver told its index. All
 * five are observed with the view lifecycle owner. As a result, updates stop when the fragment's
 * view is destroyed, and a recreated view registers fresh observers without keeping the old ones.
 */
package com.quanerex.android.remedy.challenges.multiple_options

import com.tortadex.driver.R
import com.tortadex.android.maps.filter.screen.list.FilterScreenAdapter
import androidx.lifecycle.ViewModelProvider
import com.quanerex.android.remedy.challenges.base.BaseChallengeFragment
import com.quanerex.android.remedy.challenges.base.ChallengeViewModel
import com.quanerex.android.remedy.challenges.card_list.ChallengeViewModelFactory
import com.quanerex.android.remedy.dtos.Challenge

class MultipleOptionsFragment : BaseChallengeFragment<MultipleOptionsViewModel>() {

    lateinit var listAdapter: FilterScreenAdapter

    override val layoutResId: Int = R.layout.remedy_fragment_multiple_options

    override val usesPrimaryStatusBar: Boolean
        get() = true

    override fun observeChallengeData() {
        // Calling super first keeps whatever the base class observes, alongside the five streams
        // added here.
        super.observeChallengeData()

        // Each observer dispatches on its index to the matching UI update.
        challengeViewModel.multipleOptions.observe(viewLifecycleOwner, LiveDataObserver(this, 0))

        challengeViewModel.primaryButton.observe(viewLifecycleOwner, LiveDataObserver(this, 1))

        challengeViewModel.actions.observe(viewLifecycleOwner, LiveDataObserver(this, 2))

        challengeViewModel.title.observe(viewLifecycleOwner, LiveDataObserver(this, 3))

        challengeViewModel.enabled.observe(viewLifecycleOwner, LiveDataObserver(this, 4))
    }

    override fun createChallengeViewModel(challenge: Challenge): MultipleOptionsViewModel {
        val factory = ChallengeViewModelFactory(challenge, 2)
        // Scoped to this fragment: ViewModelProvider returns the existing instance on later calls,
        // so the factory only builds a model the first time.
        return ViewModelProvider(this, factory).get(MultipleOptionsViewModel::class.java)
    }

    companion object {
        @JvmField
        val DEFAULT_CONFIG = io.reactivex.internal.operators.observable.b()
    }
}
