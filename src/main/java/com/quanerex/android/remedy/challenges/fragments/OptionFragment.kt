/*
 * Shows the current challenge's option values as a single list and submits the tapped one.
 * onViewCreated reads the option from mMainViewModel's ChallengeResponse, binds the header, and
 * hands the values to OptionsAdapter2 with no second list and no action. A tap posts an option_id
 * body with the item's id.
 */
package com.quanerex.android.remedy.challenges.fragments

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tortadex.driver.R
import com.quanerex.android.remedy.adapters.OptionsAdapter2
import com.quanerex.android.remedy.decorators.DividerItemDecorator
import com.quanerex.android.remedy.dtos.bodies.ChallengeBody
import com.quanerex.android.remedy.dtos.responses.ChallengeResponse

class OptionFragment : BaseChallengeFragment() {
    override fun getLayoutId() = R.layout.remedy_fragment_option

    override fun isActionBarEnabled() = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val challengeResponse = mMainViewModel.initState.value as ChallengeResponse?
        val challenge = challengeResponse?.challenge
        val option = challenge?.option

        bindHeader()
        // A missing response, challenge, option or values list gives an empty list rather than an
        // error.
        val values = option?.values?.toMutableList() ?: ArrayList()
        val onItemListener = { itemId: String ->
            mMainViewModel.postInputValues(mutableListOf(ChallengeBody("option_id", itemId, null)))
        }
        val adapter = OptionsAdapter2(values, emptyList(), null, onItemListener)
        val optionRecycler = requireView().findViewById<RecyclerView>(R.id.option_recycler)

        optionRecycler.run {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(DividerItemDecorator(context))
            this.adapter = adapter
        }
    }

    companion object
}
