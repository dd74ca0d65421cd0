/*
 * Turns the current Congrats state into a ChallengeError flagged isCongrats, so the blocker screen
 * reuses the error shape for a success state. onCreateView fetches an activity-scoped
 * CongratsViewModel before the base view is built. loadChallengeError depends on that order.
 */
package com.quanerex.android.remedy.challenges.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.tortadex.driver.R
import com.quanerex.android.remedy.dtos.ChallengeError
import com.quanerex.android.remedy.dtos.Congrats
import com.quanerex.android.remedy.mvvm.viewmodels.CongratsViewModel
import com.quanerex.android.remedy.mvvm.viewmodels.RemedyViewModelFactory

class CongratsFragment : BaseBlockerFragment() {

    /**
     * Stays null until onCreateView assigns it.
     */
    private var viewModel: CongratsViewModel? = null

    override fun getBlockerLayoutId(): Int = R.layout.remedy_congrats_no_style

    /**
     * The non-null cast throws if viewModel is unset or the state value is null or not a Congrats.
     * Read this only after onCreateView, once congrats state exists. isCongrats is always
     * true here.
     */
    override fun loadChallengeError(): ChallengeError =
        (viewModel?.congratsState?.value as Congrats).let {
            // Copies the Congrats field by field into the same slots.
            ChallengeError(
                    title = it.title,
                    description = it.description,
                    icon = it.icon,
                    style = it.style,
                    closeButton = it.closeButton,
                    primaryButton = it.primaryButton,
                    secondaryButton = it.secondaryButton,
                    tertiaryButton = it.tertiaryButton,
                    isCongrats = true
            )
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Activity scope makes this the same instance any other fragment of this activity gets
        // through this factory.
        viewModel = ViewModelProvider(requireActivity(), RemedyViewModelFactory.instance).get(CongratsViewModel::class.java)
        // The view model is assigned before calling super, so any loadChallengeError call made
        // while the base view is built can find it.
        return super.onCreateView(inflater, container, savedInstanceState)
    }
}
