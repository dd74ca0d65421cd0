/*
 * Lists the options of the current challenge and submits the chosen value. The options and an
 * optional primary action come from mMainViewModel.initState, and OptionsAdapter receives this
 * fragment as its listener. A selected value enables the primary button, and a pop-up opens a
 * ConfirmationDialogFragment with this fragment as its listener. Actions either submit the
 * adapter's query to mMainViewModel or go to the activity-scoped ActionsViewModel.
 */
package com.quanerex.android.remedy.challenges.fragments

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.lifecycle.ViewModelProvider
import com.tortadex.driver.R
import com.quanerex.android.andesui.button.AndesButton
import com.quanerex.android.errorhandler.TaggedClickListener
import com.quanerex.android.remedy.adapters.OptionsAdapter
import com.quanerex.android.remedy.adapters.PopUpActionListener
import com.quanerex.android.remedy.decorators.DividerItemDecorator
import com.quanerex.android.remedy.dtos.Action
import com.quanerex.android.remedy.dtos.PopUp
import com.quanerex.android.remedy.mvvm.viewmodels.ActionsViewModel

class OptionChallengeFragment : BaseChallengeFragment(), PopUpActionListener, ActionListener {

    private lateinit var optionAdapter: OptionsAdapter
    private var sharedViewModel: ActionsViewModel? = null

    override fun getLayoutId(): Int = R.layout.remedy_fragment_option
    override fun isActionBarEnabled(): Boolean = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This is null if initState holds no ChallengeResponse or the challenge has no option; the
        // list then starts empty.
        val option = (mMainViewModel.initState.value as com.quanerex.android.remedy.dtos.responses.ChallengeResponse?)?.challenge?.option

        sharedViewModel = ViewModelProvider(requireActivity()).get(ActionsViewModel::class.java) as ActionsViewModel

        bindHeader()

        ((mMainViewModel.initState.value as com.quanerex.android.remedy.dtos.responses.ChallengeResponse?)?.challenge?.action)?.let {
            (this.view?.findViewById<View>(R.id.remedy_fragment_option_primary_button) as AndesButton).run {
                // The button is shown only when the challenge has an action, and it stays disabled
                // until onValueSelected receives a non-empty value.
                visibility = View.VISIBLE
                setOnClickListener(TaggedClickListener(this@OptionChallengeFragment, 18))
                text = it.label
                isEnabled = false
            }
        }

        optionAdapter = OptionsAdapter(this, null)
        optionAdapter.apply {
            // The values are copied into a mutable list kept as originalItems and then submitted;
            // a missing option gives an empty list.
            originalItems = option?.values?.toMutableList() ?: ArrayList()
            submitList(originalItems)
        }

        with(this.view?.findViewById<View>(R.id.option_recycler) as RecyclerView) {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(DividerItemDecorator(context))
            adapter = optionAdapter
        }
    }

    /**
     * Null pop-ups are ignored. The dialog gets the pop-up under the popup key and this fragment
     * as its listener.
     */
    override fun onPopUpSelected(popUp: PopUp?) {
        popUp?.let {
            val dialog = ConfirmationDialogFragment()
            dialog.listener = this
            dialog.arguments = Bundle().apply { putParcelable("popup", it) }
            dialog.show(requireActivity().supportFragmentManager, "dialog_form")
        }
    }

    /**
     * An empty value disables the primary button again.
     */
    override fun onValueSelected(value: String) {
        (view?.findViewById<View>(R.id.remedy_fragment_option_primary_button) as AndesButton).run {
            isEnabled = value.isNotEmpty()
        }
    }

    /**
     * The list is refreshed first. A post type, in any letter case, submits the adapter's query,
     * and any other type goes to the shared view model; null actions do nothing.
     */
    override fun onActionSelected(action: Action?) {
        if (action != null) {
            optionAdapter.notifyDataSetChanged()
            if ("post".equals(action.type, ignoreCase = true)) {
                submitSelectedOptions()
            } else {
                sharedViewModel?.postAction(action)
            }
        }
    }

    /**
     * An empty query posts nothing.
     */
    fun submitSelectedOptions() {
        if (optionAdapter.query.isNotEmpty()) {
            mMainViewModel.postInputValue(optionAdapter.query)
        }
    }

    companion object
}
