/*
 * Shows a challenge's option list with an optional search box and a submit button that starts
 * disabled. onViewCreated reads the ChallengeResponse from the shared view model. A missing list
 * is reported to RemedyTracker; otherwise it sets up the search view, the empty-state text and
 * icon, and a RecyclerView backed by an OptionsAdapter. Query changes feed the adapter's filter.
 * The adapter calls back through onValueSelected to toggle the button and through onPopUpSelected
 * to clear search focus. The button is configured whether or not the list exists.
 */
package com.quanerex.android.remedy.challenges.fragments

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tortadex.driver.R
import com.quanerex.android.andesui.button.AndesButton
import com.quanerex.android.errorhandler.TaggedClickListener
import com.quanerex.android.remedy.adapters.AdapterMarker
import com.quanerex.android.remedy.adapters.OptionsAdapter
import com.quanerex.android.remedy.adapters.PopUpActionListener
import com.quanerex.android.remedy.core.tracking.RemedyTracker
import com.quanerex.android.remedy.decorators.DividerItemDecorator
import com.quanerex.android.remedy.dtos.PopUp
import com.quanerex.android.remedy.dtos.Value
import com.quanerex.android.remedy.dtos.responses.ChallengeResponse

class KycOptionListFragment : BaseChallengeFragment(), PopUpActionListener, SearchView.OnQueryTextListener, AdapterMarker {

    companion object {}

    lateinit var optionAdapter: OptionsAdapter

    public override fun getLayoutId(): Int {
        return R.layout.remedy_fragment_kyc_option_list
    }

    /**
     * True makes the base class show the support action bar if it is hidden.
     */
    public override fun isActionBarEnabled(): Boolean {
        return true
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindHeader(null)
        val challengeResponse = mMainViewModel.initState.value as? ChallengeResponse
        val list = challengeResponse?.challenge?.list
        // With no list, no search box or adapter is set up, but the action button below is still
        // configured.
        if (list == null) {
            RemedyTracker.INSTANCE.reportError(requireContext(), "Empty Options List")
        } else {

            val searchBox = list.searchBox
            if (searchBox != null) {
                requireView().findViewById<SearchView>(R.id.remedy_fragment_kyc_options_search)
                    .apply {
                        visibility = View.VISIBLE
                        queryHint = searchBox.inputSearch?.placeholder
                        // Only with a search box present does this fragment receive query changes,
                        // so the filter is never reached without an adapter.
                        setOnQueryTextListener(this@KycOptionListFragment)
                    }
                val emptyState = searchBox.emptyState
                // The empty-state text and icon are only filled here; their visibility is not
                // changed.
                if (emptyState != null) {
                    requireView().findViewById<TextView?>(R.id.empty_state_text)!!
                        .text = emptyState.message
                    androidx.camera.core.d.O(
                        requireContext(),
                        emptyState.icon,
                        requireView().findViewById<ImageView>(R.id.empty_state_icon),
                        null,
                        null
                    )
                }
            }
            val values =
                (mMainViewModel.initState.value as? ChallengeResponse)?.challenge?.list?.values
            val items = (values as MutableList<Value>?) ?: arrayListOf()
            optionAdapter = OptionsAdapter(this, this)
            // The adapter's originalItems and its shown list start out as the same items.
            optionAdapter.originalItems = items
            optionAdapter.submitList(items)
            requireView().findViewById<RecyclerView>(R.id.option_list_recycler).apply {
                layoutManager = LinearLayoutManager(context)
                addItemDecoration(DividerItemDecorator(context))
                // A null animator turns off RecyclerView's default item change animations.
                itemAnimator = null
                adapter = optionAdapter
            }
        }
        val challenge =
            (mMainViewModel.initState.value as? ChallengeResponse)?.challenge
        val action = challenge?.action
        (requireView().findViewById<AndesButton>(R.id.post_action)).run {
            setOnClickListener(TaggedClickListener(this@KycOptionListFragment, 19))
            hierarchy = com.facebook.soloader.nativeloader.a.q(action?.viewType)
            text = action?.label
            // Starts disabled; onValueSelected enables it once a non-empty value is reported.
            setEnabled(false)
        }
    }

    override fun onQueryTextChange(s: String?): Boolean {
        optionAdapter.filter.filter(s)
        // Filtering goes through the adapter's Filter, which runs asynchronously. Returning false
        // keeps the SearchView's default handling.
        return false
    }

    override fun onQueryTextSubmit(s: String?) = false

    override fun onPopUpSelected(popUp: PopUp?) {
        requireView().findViewById<SearchView>(R.id.remedy_fragment_kyc_options_search).clearFocus()
    }

    override fun onValueSelected(value: String) {
        // An empty string disables the button again.
        requireView().findViewById<AndesButton>(R.id.post_action).setEnabled(value.isNotEmpty())
    }
}
