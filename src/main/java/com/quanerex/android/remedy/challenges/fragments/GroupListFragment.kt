/*
 * Shows a challenge's group lists, where the user attaches files to each item, and uploads those
 * files before the challenge is submitted. onCreateView builds the view models. onViewCreated then
 * reads the ChallengeResponse from mMainViewModel, fills up to two RecyclerViews, registers each
 * item's target in checkboxMap or optionalTargets, and binds the action buttons. Each file pick
 * arrives through onResultsReady, which stores the URIs under the item id and may enable the
 * item's target button through setButtonEnabled. postChallenge either posts the identity at once
 * or uploads all picked files, and each later uploadState emission posts the identity.
 */
package com.quanerex.android.remedy.challenges.fragments

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tortadex.android.maps.filter.screen.list.FilterScreenAdapter
import androidx.lifecycle.ViewModelProvider
import com.tortadex.driver.R
import com.quanerex.android.andesui.message.AndesMessage
import com.quanerex.android.andesui.message.hierarchy.AndesMessageHierarchy
import com.quanerex.android.andesui.message.type.AndesMessageType
import com.quanerex.android.remedy.adapters.OptionSelectionListener
import com.quanerex.android.remedy.dtos.Action
import com.quanerex.android.remedy.dtos.CheckboxMap
import com.quanerex.android.remedy.dtos.GroupList
import com.quanerex.android.remedy.dtos.GroupItem
import com.quanerex.android.remedy.dtos.GroupListItem
import com.quanerex.android.remedy.dtos.UploadFile
import com.quanerex.android.remedy.dtos.bodies.ChallengeBody
import com.quanerex.android.remedy.dtos.responses.ChallengeResponse
import com.quanerex.android.remedy.mvvm.viewmodels.ActionsViewModel
import com.quanerex.android.remedy.mvvm.viewmodels.RemedyViewModelFactory
import com.quanerex.android.remedy.mvvm.viewmodels.UploadViewModel
import com.quanerex.android.remedy.utils.FileUtils
import com.quanerex.android.remedy.utils.KycPreferences
import com.quanerex.android.remedy.widgets.ProgressButton

class GroupListFragment : BaseChallengeFragment(), OptionSelectionListener, ResultsListener {
    companion object {}

    /**
     * Position of the row in selectedAdapter that onResultsReady writes to. It is public, and the
     * code here never changes it.
     */
    @JvmField
    var selectedIndex = 0

    override fun getLayoutId() = R.layout.remedy_fragment_grouplist

    override fun isActionBarEnabled() = true

    private lateinit var ivViewModel: UploadViewModel
    private lateinit var sharedViewModel: ActionsViewModel

    /**
     * Comes from the group list's upload modal. It supplies the buttons' loading label and the
     * identity sent by sendIdentityChallenge.
     */
    private var uploadFile: UploadFile? = null
    private lateinit var challengeId: String
    lateinit var groupList: GroupList
    @JvmField
    var selectedUris: MutableMap<String, List<Uri>> = mutableMapOf()
    /**
     * Must be assigned before onResultsReady runs, which reads its data as a GroupListItem.
     */
    lateinit var selectedAdapter: FilterScreenAdapter
    @JvmField
    var postChallengeButton: ProgressButton? = null
    @JvmField
    val checkboxMap = CheckboxMap()
    @JvmField
    val optionalTargets: MutableMap<String, MutableList<String>> = mutableMapOf()
    @JvmField
    val optionalSelections: MutableMap<String, MutableList<String>> = mutableMapOf()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (mMainViewModel.initState.value as ChallengeResponse?)?.let {
            it.challenge?.let { challenge ->
                groupList = challenge.groupList!!
                challengeId = challenge.id!!

                uploadFile = challenge.groupList.uploadFileModal?.uploadFile
            }
        }

        // Any upload state change posts the identity, so an upload started by postChallenge ends
        // in a submission.
        ivViewModel.uploadState.observe(viewLifecycleOwner, {
            sendIdentityChallenge()
        })

        // Any emission from liveData hides the loader that postChallenge shows.
        ivViewModel.liveData.observe(viewLifecycleOwner, {
            requireView().findViewById<LinearLayout>(R.id.remedy_fragment_grouplist_loader).visibility = View.GONE
        })

        bindHeader(null)
        if (!groupList.lists.isEmpty()) {
            requireView()
                .findViewById<RecyclerView>(R.id.remedy_fragment_grouplist_first_list)
                .let { list ->
                    requireView()
                        .findViewById<TextView>(R.id.remedy_fragment_grouplist_first_title)
                        .let { title ->
                            setupGroupList(
                                list,
                                title,
                                groupList.lists[0],
                                requireView()
                                    .findViewById(R.id.remedy_fragment_grouplist_first_message)
                            )

                        }
                }
            // Walks every list, not only the two shown, so every item's target reaches
            // checkboxMap. Optional items are grouped by target rather than registered one by one.
            for (option in groupList.lists) {
                for (item in option.items) {
                    if (item.optional == true) {
                        if (!optionalTargets.containsKey(item.target)) {
                            optionalTargets[item.target] = mutableListOf()
                            optionalSelections[item.target] = mutableListOf()
                        }
                        optionalTargets[item.target]?.add(item.id)
                    } else {
                        checkboxMap.addRequiredButton(item.target)
                    }
                }
            }

            // Targets of optional items are registered as required buttons too.
            for (button in optionalTargets.keys) {
                checkboxMap.addRequiredButton(button)
            }
        }

        if (groupList.lists.size > 1) {
            requireView()
                .findViewById<RecyclerView>(R.id.remedy_fragment_grouplist_second_list)
                .let { list ->
                    requireView()
                        .findViewById<TextView>(R.id.remedy_fragment_grouplist_second_title)
                        .let { title ->
                            setupGroupList(
                                list,
                                title,
                                groupList.lists[1],
                                requireView()
                                    .findViewById(R.id.remedy_fragment_grouplist_second_message)
                            )

                        }
                }
        }

        // Create buttons in view
        (mMainViewModel.initState.value as ChallengeResponse?)?.let {
            it.challenge?.let { challenge ->
                challenge.actions?.let { actions ->
                    if (actions.isNotEmpty()) {
                        requireView().findViewById<ConstraintLayout>(R.id.remedy_fragment_grouplist_buttoncontainer)
                            .visibility = View.VISIBLE
                    }

                    // Actions map by position to the three buttons. Every action from index 2 on
                    // binds the same tertiary button, so the last such action's label and handler
                    // remain.
                    for ((index, action) in actions.withIndex()) {
                        when (index) {
                            0 -> {
                                val primaryButton: ProgressButton =
                                    requireView().findViewById(R.id.remedy_fragment_grouplist_primarybutton)
                                bindButton(primaryButton, action)
                            }
                            1 -> {
                                val secondaryButton: ProgressButton =
                                    requireView().findViewById(R.id.remedy_fragment_grouplist_secondarybutton)
                                bindButton(secondaryButton, action)
                            }
                            else -> {
                                val tertiaryButton: ProgressButton =
                                    requireView().findViewById(R.id.remedy_fragment_grouplist_tertiarybutton)
                                bindButton(tertiaryButton, action)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Receives the URIs picked for the row at selectedIndex, updates button state on the first
     * pick for that item, and then stores the URIs both in selectedUris and on the adapter's item.
     */
    override fun onResultsReady(results: List<*>) {
        @Suppress("UNCHECKED_CAST")
        val uris = results as List<Uri>
        val group = (selectedAdapter.data as GroupListItem).items[selectedIndex]
        val currentURIs = selectedUris[group.id]
        // Only the first pick for an item touches button state, so replacing an item's files does
        // not consult checkboxMap again. Example: target T has optional items a and b. The first
        // pick for a, with T not yet enabled and no selections recorded, calls
        // shouldEnableButton(T, true) and records a. A first pick for b then finds a recorded and
        // only adds b.
        if (currentURIs.isNullOrEmpty()) {
            val target = group.target
            var shouldEnable = checkboxMap.getCurrentValue(target)

            // Required items always ask checkboxMap again with true, while optional items start
            // from the current value.
            if (group.optional != true) {
                shouldEnable = checkboxMap.shouldEnableButton(target, true)
            }

            if (optionalTargets.containsKey(target)) {
                optionalTargets[target]?.let {
                    if (it.contains(group.id)) {
                        if (!shouldEnable) {
                            optionalSelections[target]?.let { list ->
                                if (list.isEmpty()) {
                                    shouldEnable = checkboxMap.shouldEnableButton(target, true)
                                }
                            }
                        }
                        optionalSelections[target]?.add(group.id)
                    }
                }
            }

            setButtonEnabled(target, shouldEnable)
        }

        // Stored on repeat picks too, replacing the item's earlier URIs.
        selectedUris[group.id] = uris

        val item = (selectedAdapter.data as GroupListItem).items[selectedIndex]
        item.uris = uris
        ((selectedAdapter.data as GroupListItem).items as MutableList<GroupItem>)[selectedIndex] = item
        selectedAdapter.notifyItemChanged(selectedIndex)
    }

    /**
     * Fills one list section. The title appears only when it is non-empty, the adapter reports
     * picks back to this fragment, and the message appears only when the item has one.
     */
    private fun setupGroupList(list: RecyclerView, title: TextView, item: GroupListItem, message: AndesMessage) {
        if (item.title.isNotEmpty()) {
            title.text = item.title
            title.visibility = View.VISIBLE
        }
        val adapter = FilterScreenAdapter(item, this, requireContext().contentResolver)

        list.addItemDecoration(
            DividerItemDecoration(
                context,
                DividerItemDecoration.VERTICAL
            )
        )
        val linearLayoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        list.layoutManager = linearLayoutManager
        list.visibility = View.VISIBLE

        list.adapter = adapter

        item.message?.let {
            message.visibility = View.VISIBLE
            message.setBody(it.body)
            message.setTitle(it.title)
            message.setHierarchy(
                AndesMessageHierarchy.Companion.a(it.hierarchy.name)
            )
            message.setType(
                AndesMessageType.Companion.a(it.type.name)
            )
        }
    }

    /**
     * Sets the labels, enabled state and click handling for one action. Only post-challenge
     * actions react to clicks, and the last such button bound becomes postChallengeButton.
     */
    private fun bindButton(button: ProgressButton, action: Action) {
        button.setHierarchy(com.facebook.soloader.nativeloader.a.q(action.viewType))

        // A missing label becomes an empty string, and without an upload file the loading text is
        // empty too.
        val default = action.label ?: ""
        val loading = uploadFile?.loading ?: ""
        button.originalText = default
        button.loadingText = loading
        button.button.text = default
        button.visibility = View.VISIBLE
        // If there is a required button prevent it from being clicked.
        button.isEnabled = !checkboxMap.containsKey(action.id)

        button.setOnClickListener {
            if ("post-challenge" == action.type) {
                postChallenge()
            }
        }
        if ("post-challenge" == action.type) {
            postChallengeButton = button
        }
    }

    /**
     * Finds the action whose id equals target and toggles the button at that action's position,
     * using the same index mapping as onViewCreated. Null or empty targets and unmatched ids
     * change nothing.
     */
    fun setButtonEnabled(target: String?, enabled: Boolean) {
        if (target.isNullOrEmpty())
            return

        (mMainViewModel.initState.value as ChallengeResponse?)
            ?.let {
                it.challenge?.let { challenge ->
                    challenge.actions?.let { actions ->
                        for ((index, action) in actions.withIndex()) {
                            if (target == action.id) {
                                when (index) {
                                    0 -> {
                                        requireView().findViewById<ProgressButton>(R.id.remedy_fragment_grouplist_primarybutton).isEnabled = enabled
                                    }
                                    1 -> {
                                        requireView().findViewById<ProgressButton>(R.id.remedy_fragment_grouplist_secondarybutton).isEnabled = enabled
                                    }
                                    else -> {
                                        requireView().findViewById<ProgressButton>(R.id.remedy_fragment_grouplist_tertiarybutton).isEnabled = enabled
                                    }
                                }
                            }
                        }
                    }
                }
            }
    }

    /**
     * Creates the view models before the base view is built, so ivViewModel is ready when
     * onViewCreated observes it. The shared factory gets the stored KYC data before
     * UploadViewModel is created from it, and ActionsViewModel is scoped to the activity.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val factory = RemedyViewModelFactory.instance
        factory.kycData = KycPreferences.getInstance(requireContext()).getKycData()
        ivViewModel = ViewModelProvider(this, factory).get(UploadViewModel::class.java)
        sharedViewModel = ViewModelProvider(requireActivity()).get(ActionsViewModel::class.java)

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * Posts a single body with key identity_id and the upload file's identity, which is null when
     * the group list has no upload modal.
     */
    fun sendIdentityChallenge() {
        val bodyChallenge = mutableListOf<ChallengeBody>()
        bodyChallenge.add(ChallengeBody("identity_id", uploadFile?.identity, null))
        mMainViewModel.postInputValues(bodyChallenge)
    }

    /**
     * Re-evaluates every action button with shouldEnableButton(id, false). With no picked files it
     * posts the identity at once. Otherwise it shows the loader, starts the post button's progress
     * with the summed file sizes, and uploads every URI list under challengeId.
     */
    fun postChallenge() {
        (mMainViewModel.initState.value as ChallengeResponse?)?.let {
            it.challenge?.let { challenge ->
                challenge.actions?.let { actions ->
                    for ((_, action) in actions.withIndex()) {
                        setButtonEnabled(action.id, checkboxMap.shouldEnableButton(action.id, false))
                    }
                }
            }
        }

        // This means identity challenge.
        if (selectedUris.isNullOrEmpty()) {
            sendIdentityChallenge()
        } else {
            requireView().findViewById<LinearLayout>(R.id.remedy_fragment_grouplist_loader).visibility = View.VISIBLE
            postChallengeButton?.let {
                it.isEnabled = true
                val contentResolver = requireContext().contentResolver
                var totalSize = 0L
                // Sums sizes over all item ids. For example, items totalling 300 and 200 give a
                // progress total of 500.
                for (list in selectedUris.keys) {
                    totalSize += FileUtils.getTotalSize(contentResolver, selectedUris[list])
                }
                it.startProgress(totalSize)
            }
            ivViewModel.uploadAll(requireContext(), selectedUris, challengeId)
        }
    }
}
