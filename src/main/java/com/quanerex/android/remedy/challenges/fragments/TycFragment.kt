/*
 * Shows a challenge screen built from the TycResponse found in the main view model's initial
 * state, and reveals only the parts that response supplies. onViewCreated reads the response into
 * the tycResponse field, fetches an activity-scoped ActionsViewModel, then fills the icon, title,
 * texts, checkbox list and one or two action buttons. Each button starts disabled while a checkbox
 * targeting its action is unchecked. Because the fragment is the checkbox listener, each toggle
 * recomputes the matching buttons from that same field, and a button click posts its action to
 * ActionsViewModel.
 */
package com.quanerex.android.remedy.challenges.fragments

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tortadex.driver.R
import androidx.lifecycle.ViewModelProvider
import com.quanerex.android.addresses.core.framework.flox.bricks.builders.MultiTypeListAdapter
import com.quanerex.android.andesui.button.AndesButton
import com.quanerex.android.remedy.adapters.CheckboxListener
import com.quanerex.android.remedy.dtos.Action
import com.quanerex.android.remedy.dtos.Checkbox
import com.quanerex.android.remedy.dtos.responses.ChallengeResponse
import com.quanerex.android.remedy.dtos.responses.TycResponse
import com.quanerex.android.remedy.mvvm.viewmodels.ActionsViewModel
import com.quanerex.android.remedy.widgets.LinkableLabel

class TycFragment : BaseChallengeFragment(), CheckboxListener {

    override fun getLayoutId() = R.layout.remedy_fragment_tyc_v2

    lateinit var viewModel: ActionsViewModel
    /**
     * Set once in onViewCreated and read afterwards by isActionEnabled, onCheckboxChanged and
     * bindActionButton. It stays null when the initial state carries no such response, and then
     * every action counts as enabled.
     */
    var tycResponse: TycResponse? = null

    override fun isActionBarEnabled(): Boolean {
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The safe cast yields null when initState holds anything but a ChallengeResponse. The
        // field is assigned before any binding because bindActionButton reads it.
        tycResponse = (mMainViewModel.initState.value as? ChallengeResponse)?.challenge?.tycResponse
        // Scoped to the activity, so this is the same instance that other users of
        // ActionsViewModel in that activity get. It must be set before the buttons are bound,
        // since their clicks post to it.
        viewModel = ViewModelProvider(requireActivity()).get(ActionsViewModel::class.java)

        // Without a response the method returns here and leaves every view as the layout defines
        // it.
        val tycResponse = tycResponse ?: return
        val iconUrl = tycResponse.icon
        if (iconUrl != null) {
            requireView().findViewById<ImageView>(R.id.tycMainIcon)
                .visibility = View.VISIBLE
            androidx.camera.core.d.O(requireContext(), iconUrl,
                requireView().findViewById<ImageView>(R.id.tycMainIcon), null, null)
        }
        val title = tycResponse.title
        requireView().findViewById<TextView>(R.id.tycTitle).apply {
            if (title != null) {
                visibility = View.VISIBLE
                androidx.appcompat.app.RemedyTextViews.setHtmlText(this,
                    title)
            }
        }
        val description = tycResponse.description
        if (description != null) {
            requireView().findViewById<LinkableLabel>(R.id.tycDescription)
                .visibility = View.VISIBLE
            requireView().findViewById<LinkableLabel>(R.id.tycDescription)
                .setText(description)
        }
        val mainText = tycResponse.mainText
        if (mainText != null) {
            requireView().findViewById<LinkableLabel>(R.id.mainText)
                .visibility = View.VISIBLE
            requireView().findViewById<LinkableLabel>(R.id.mainText)
                .setText(mainText)
        }


        tycResponse.checkbox?.let {
            if (it.isNotEmpty()) {
                // An empty checkbox list is skipped and its container left untouched. The fragment
                // passes itself to the adapter as the CheckboxListener.
                val adapter = MultiTypeListAdapter(it, this)
                requireView().findViewById<RecyclerView>(R.id.checkbox_list_container).apply {
                    visibility = View.VISIBLE
                    this.adapter = adapter
                    layoutManager = LinearLayoutManager(context)
                    isNestedScrollingEnabled = false
                }
            }
        }

        // The primary action is bound unconditionally, and the secondary one only when it is
        // present.
        bindActionButton(tycResponse.primaryAction,
            requireView().findViewById<AndesButton>(R.id.tycPrimaryAction))
        val secondaryAction = tycResponse.secondaryAction
        if (secondaryAction != null) {
            bindActionButton(secondaryAction,
                requireView().findViewById<AndesButton>(R.id.tycSecondaryAction))
        }
    }

    // An action stays disabled while any checkbox targeting it is unchecked.
    fun isActionEnabled(action: Action?): Boolean {
        // Returns true when the action or its id is null, or when there are no checkboxes. For
        // example, a single unchecked checkbox with target "accept" makes an action with id
        // "accept" disabled, and checking that box enables it.
        tycResponse?.checkbox?.forEach {
            if (action?.id != null && action.id == it.target && !it.isChecked) {
                return false
            }
        }
        return true
    }

    override fun onCheckboxChanged(checkbox: Checkbox) {
        // Target matching ignores case, and Kotlin's nullable equals treats two nulls as equal, so
        // a checkbox without a target also matches a missing action id. Only the matching buttons
        // are recomputed, and each is checked against every checkbox.
        if (tycResponse?.primaryAction?.id.equals(checkbox.target, ignoreCase = true)) {
            requireView().findViewById<AndesButton>(R.id.tycPrimaryAction).isEnabled =
                isActionEnabled(tycResponse?.primaryAction)
        }
        if (tycResponse?.secondaryAction?.id.equals(checkbox.target, ignoreCase = true)) {
            requireView().findViewById<AndesButton>(R.id.tycSecondaryAction).isEnabled =
                isActionEnabled(tycResponse?.secondaryAction)
        }
    }

    fun bindActionButton(action: Action, button: AndesButton) {
        button.apply {
            text = action.label
            hierarchy = com.facebook.soloader.nativeloader.a.q(action.viewType)
            visibility = View.VISIBLE
        }
        // The initial state is disabled while any checkbox that targets this action is unchecked.
        // Later toggles re-check every checkbox through isActionEnabled.
        val checkbox = tycResponse?.checkbox?.firstOrNull { checkbox ->
            checkbox.target?.equals(action.id, ignoreCase = true) == true && !checkbox.isChecked
        }
        // Example: two checkboxes target this action and one of them is unchecked, so firstOrNull
        // finds it and the button starts disabled.
        button.isEnabled = checkbox == null
        // Each click posts the same bound action, and binding the button again replaces this
        // listener.
        button.setOnClickListener { viewModel.postAction(action) }
    }

    companion object {
        @JvmField
        val DEFAULT_CONFIG = io.reactivex.internal.operators.observable.b()
    }
}
