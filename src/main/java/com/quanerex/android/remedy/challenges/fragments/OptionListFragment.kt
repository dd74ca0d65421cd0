/*
 * Shows the challenge's list values, with the recommended ones passed separately, and submits the
 * tapped option. onViewCreated reads the ChallengeResponse from mMainViewModel and reports a
 * tracker error when the list is missing, but it still builds an empty view. It gives
 * OptionsAdapter2 the recommended subset, the full values and the challenge action, and a tap
 * posts an option_id body.
 */
package com.quanerex.android.remedy.challenges.fragments

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tortadex.driver.R
import com.quanerex.android.remedy.adapters.OptionsAdapter2
import com.quanerex.android.remedy.core.tracking.RemedyTracker
import com.quanerex.android.remedy.decorators.DividerItemDecorator
import com.quanerex.android.remedy.dtos.Action
import com.quanerex.android.remedy.dtos.Value
import com.quanerex.android.remedy.dtos.bodies.ChallengeBody
import com.quanerex.android.remedy.dtos.responses.ChallengeResponse

class OptionListFragment : BaseChallengeFragment() {

    override fun getLayoutId() = R.layout.remedy_fragment_option_list

    override fun isActionBarEnabled() = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val challengeResponse = mMainViewModel.initState.value as ChallengeResponse?
        val challenge = challengeResponse?.challenge

        bindHeader()

        val list = challenge?.list
        // Reporting does not stop setup, and the values below fall back to an empty list.
        if (list == null) {
            RemedyTracker.INSTANCE.reportError(requireContext(), "Empty Options List")
        }

        val valuesResponse = mMainViewModel.initState.value as ChallengeResponse?
        val values: List<Value> = valuesResponse?.challenge?.list?.values.orEmpty()
        // Keeps only recommended values, in their original order. For example, values A, B and C
        // with only B recommended give [B], while all three still go to the adapter.
        val filtered = mutableListOf<Value>()
        for (value in values) {
            if (value.recommended) {
                filtered.add(value)
            }
        }
        val valueResponseAction: Action? = (mMainViewModel.initState.value as ChallengeResponse?)?.challenge?.action
        val onItemListener = { itemId: String ->
            mMainViewModel.postInputValues(mutableListOf(ChallengeBody("option_id", itemId, null)))
        }
        val adapter = OptionsAdapter2(filtered, values, valueResponseAction, onItemListener)
        val optionListRecycler = requireView().findViewById<RecyclerView>(R.id.option_list_recycler)

        optionListRecycler.run {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(DividerItemDecorator(context))
            this.adapter = adapter
        }
    }

    companion object
}
