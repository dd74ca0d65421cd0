/*
 * Fills an option-ranked challenge screen from the optionRanked part of the main view model's
 * initState. It shows a title, detail text and two buttons, each wired to an OptionClickListener.
 * With no optionRanked data, the views keep their layout defaults and get no click handlers.
 */
package com.quanerex.android.remedy.challenges.fragments

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.tortadex.driver.R
import com.quanerex.android.andesui.button.AndesButton
import com.quanerex.android.remedy.dtos.responses.ChallengeResponse

class OptionRankedFragment : BaseChallengeFragment() {

    companion object {}

    override fun getLayoutId(): Int = R.layout.remedy_fragment_option_ranked
    /**
     * This screen shows no action bar.
     */
    override fun isActionBarEnabled(): Boolean = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast throws if the value is non-null but not a ChallengeResponse. A null value
        // simply yields a null optionRanked.
        val optionRanked = (mMainViewModel.initState.value as ChallengeResponse?)?.challenge?.optionRanked
        val optionRankedDeclineButton = requireView().findViewById<AndesButton>(R.id.remedy_fragment_option_ranked_decline_button)
        val optionRankedAcceptButton = requireView().findViewById<AndesButton>(R.id.remedy_fragment_option_ranked_accept_button)

        optionRanked?.let { option ->
            requireView().findViewById<TextView>(R.id.remedy_fragment_option_ranked_title).text = option.title
            requireView().findViewById<TextView>(R.id.remedy_fragment_option_ranked_detail).text = option.description
            // The decline button shows the primary button's label, and the accept button shows the
            // secondary's.
            optionRankedDeclineButton.setText(option.primaryButton?.label)
            // Passing the fragment first and the option second selects this OptionClickListener
            // constructor, unlike the accept button.
            optionRankedDeclineButton.setOnClickListener(OptionClickListener(this@OptionRankedFragment, option))
            optionRankedAcceptButton.setText(option.secondaryButton?.label)
            // Passing the option first selects the other OptionClickListener constructor, so the
            // two buttons get different listeners.
            optionRankedAcceptButton.setOnClickListener(OptionClickListener(option, this@OptionRankedFragment))
        }
    }
}
