package com.quanerex.android.remedy.challenges.fragments

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.mlkit.vision.common.internal.ConditionalMapper
import androidx.lifecycle.ViewModelProvider
import com.tortadex.driver.R
import com.quanerex.android.addresses.core.framework.flox.bricks.builders.MultiTypeListAdapter
import com.quanerex.android.andesui.button.AndesButton
import com.quanerex.android.remedy.decorators.DividerItemDecorator
import com.quanerex.android.remedy.dtos.Action
import com.quanerex.android.remedy.dtos.FilteredItemRow
import com.quanerex.android.remedy.dtos.FilteredRowText
import com.quanerex.android.remedy.dtos.InputListForm
import com.quanerex.android.remedy.dtos.InputModel
import com.quanerex.android.remedy.dtos.ItemRow
import com.quanerex.android.remedy.dtos.PopUp
import com.quanerex.android.remedy.dtos.TextItem
import com.quanerex.android.remedy.dtos.bodies.ChallengeBodyList
import com.quanerex.android.remedy.dtos.bodies.RelationChallengeBody
import com.quanerex.android.remedy.dtos.types.Behaviours
import com.quanerex.android.remedy.dtos.types.Conditions
import com.quanerex.android.remedy.dtos.responses.ChallengeResponse
import com.quanerex.android.remedy.mvvm.viewmodels.ActionsViewModel
import com.quanerex.android.remedy.widgets.BeneficiaryActionListener

class InputListFormFragment : BaseChallengeFragment(), BeneficiaryActionListener, ChallengeCallback, ActionListener {

    /**
     * Created in onViewCreated over filteredRows itself, not a copy, so removing from filteredRows
     * and then calling notifyDataSetChanged updates the list.
     */
    lateinit var mAdapter: MultiTypeListAdapter
    /**
     * Obtained with the activity as owner in onActivityCreated, so fragments of the same activity
     * get the same ActionsViewModel; actions other than "post" are handed to it.
     */
    lateinit var mSharedChallengeViewModel: ActionsViewModel
    var inputListForm: InputListForm? = null
    var itemRow: ItemRow? = null
    /**
     * Set in onViewCreated. Its condition lambdas read filteredRows each time they are evaluated,
     * so button state follows later row removals once updateActionButtons runs.
     */
    lateinit var conditionalMapper: ConditionalMapper
    /**
     * One list of input models per row, index-aligned with filteredRows; both lists must be
     * changed at the same positions, as the remove-item branch does.
     */
    val rowInputLists = ArrayList<List<InputModel>>()
    var filteredRows = ArrayList<FilteredItemRow>()
    /**
     * Per-row counter read by position when a row is opened for editing; a missing entry is sent
     * to the dialog as 1.
     */
    var counters = hashMapOf<Int, Int>()

    override fun getLayoutId() = R.layout.remedy_fragment_input_list_form

    override fun isActionBarEnabled() = true

    /**
     * Re-evaluates the conditions of all three buttons, for example after a removal empties the
     * list; it relies on the view existing and holding the three buttons.
     */
    fun updateActionButtons() {
        (view?.findViewById<View>(R.id.item_list_form_primary_button) as AndesButton).apply {
            // Action indexes 0, 1 and 2 match the buttons bound to the same ids in onViewCreated.
            applyConditions(this, (mMainViewModel.initState.value as? ChallengeResponse)?.challenge?.actions?.getOrNull(0)?.conditionalBehaviour)
        }
        (view?.findViewById<View>(R.id.item_list_form_secondary_button) as AndesButton).apply {
            applyConditions(this, (mMainViewModel.initState.value as? ChallengeResponse)?.challenge?.actions?.getOrNull(1)?.conditionalBehaviour)
        }
        (view?.findViewById<View>(R.id.item_list_form_terciary_button) as AndesButton).apply {
            applyConditions(this, (mMainViewModel.initState.value as? ChallengeResponse)?.challenge?.actions?.getOrNull(2)?.conditionalBehaviour)
        }
    }

    /**
     * Builds one row text by substituting input values for the input type keys that appear in the
     * text.
     */
    private fun buildFilteredText(text: String, inputModels: List<InputModel>, type: String): FilteredRowText {
        var filteredText = text
        val dynamicInputs = ArrayList<InputModel>()
        for (inputModel in inputModels) {
            // Only inputs whose type occurs in the original text, as a case-sensitive substring,
            // take part in the substitution.
            if (filteredText.contains(inputModel.type)) {
                dynamicInputs.add(inputModel)
            }
        }
        // Longest types first, so a type that contains a shorter one as a substring is replaced
        // whole before the shorter one can match inside it.
        for (dynamicInput in dynamicInputs.sortedByDescending { it.type.length }) {
            // For a dropdown, the shown value is the label of the item whose value equals the
            // stored value; if no item matches, the result is null.
            val inputValue = if (dynamicInput.viewType == "dropdown") {
                dynamicInput.items?.firstOrNull { it.value == dynamicInput.value }?.label
            } else {
                dynamicInput.value
            }
            // An input with no value, or a dropdown without a matching item, leaves its type key
            // in the text unchanged.
            inputValue ?: continue
            // The input type is matched literally here, like the contains check above, and longer
            // types are replaced first. With a type "alias" and value "x1", "Send to alias" becomes
            // "Send to x1".
            filteredText = filteredText.replace(dynamicInput.type, inputValue)
        }
        return FilteredRowText(filteredText, type)
    }

    /**
     * Picks the texts of one row. An item with no inputType always uses its defaultText; an item
     * with an inputType is checked against every input model of that type, compared
     * case-insensitively.
     */
    fun buildFilteredTexts(textList: List<TextItem>, inputModels: List<InputModel>): ArrayList<FilteredRowText> {
        val filteredTexts = ArrayList<FilteredRowText>()
        for (textItem in textList) {
            val inputType = textItem.inputType
            if (inputType != null) {
                for (item in inputModels) {
                    // Each matching input model adds its own texts, so two models sharing a type
                    // produce two sets of texts.
                    if (inputType.equals(item.type, ignoreCase = true)) {
                        var addText = true
                        for (value in textItem.textValue) {
                            val text = value.text
                            // Every textValue whose inputValue equals the model value, ignoring
                            // case, adds a text; a value "YES" matches an inputValue of "yes".
                            // Only when none match is defaultText used, and only if it exists.
                            if (value.inputValue.equals(item.value, ignoreCase = true)) {
                                filteredTexts.add(buildFilteredText(text, inputModels, textItem.type))
                                addText = false
                            }
                        }
                        if (addText && textItem.defaultText != null) {
                            filteredTexts.add(buildFilteredText(textItem.defaultText, inputModels, textItem.type))
                        }
                    }
                }
            } else {
                // Items without an inputType must carry a defaultText; the non-null assertion
                // throws otherwise.
                val text = textItem.defaultText!!
                filteredTexts.add(buildFilteredText(text, inputModels, textItem.type))
            }
        }

        return filteredTexts
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mSharedChallengeViewModel = ViewModelProvider(requireActivity(), ViewModelProvider.NewInstanceFactory()).get(ActionsViewModel::class.java)
    }

    companion object {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindHeader(null)

        // If the initial state is not a ChallengeResponse, the form stays null and no rows are
        // built.
        inputListForm = (mMainViewModel.initState.value as? ChallengeResponse)?.challenge?.inputListForm
        itemRow = inputListForm?.itemRow
        // Each raw item list becomes one row of input models, in the same order.
        inputListForm?.itemList?.forEach { list ->
            val inputList = ArrayList<InputModel>()
            inputList.addAll(InputModel.convertInputList(list))
            rowInputLists.add(inputList)
        }

        val textList = itemRow?.textList ?: emptyList()

        if (rowInputLists.isNotEmpty()) {
            // Every row shares the same inputAction but gets texts filled from its own inputs, so
            // filteredRows ends up index-aligned with rowInputLists.
            rowInputLists.forEach { inputModels ->
                val modelTexts = buildFilteredTexts(textList, inputModels)
                filteredRows.add(FilteredItemRow(itemRow?.inputAction, modelTexts))
            }
        }

        mAdapter = MultiTypeListAdapter(filteredRows, this)
        view.findViewById<RecyclerView>(R.id.remedy_fragment_input_form_list_recycler).apply {
            isNestedScrollingEnabled = true
            addItemDecoration(DividerItemDecorator(context, true))
            layoutManager = LinearLayoutManager(context)
            adapter = mAdapter
        }
        view.findViewById<TextView>(R.id.add_item_action).apply {
            text = inputListForm?.action?.label
        }

        // The mapper must exist before bindActionButton below, because applyConditions uses it.
        // HAS_ITEMS and EMPTY_ITEMS reflect the row count at the time they are evaluated.
        this.conditionalMapper = ConditionalMapper(
                hashMapOf(
                        Conditions.HAS_ITEMS to { filteredRows.isNotEmpty() },
                        Conditions.EMPTY_ITEMS to { filteredRows.isEmpty() }
                )
        )

        // Missing actions are skipped, so a challenge with one action only shows and binds the
        // primary button.
        bindActionButton((mMainViewModel.initState.value as? ChallengeResponse)?.challenge?.actions?.getOrNull(0), R.id.item_list_form_primary_button)
        bindActionButton((mMainViewModel.initState.value as? ChallengeResponse)?.challenge?.actions?.getOrNull(1), R.id.item_list_form_secondary_button)
        bindActionButton((mMainViewModel.initState.value as? ChallengeResponse)?.challenge?.actions?.getOrNull(2), R.id.item_list_form_terciary_button)

        view.findViewById<TextView>(R.id.add_item_action).setOnClickListener { handleFormAction() }
        view.findViewById<ImageView>(R.id.add_item_icon).setOnClickListener { handleFormAction() }
    }

    /**
     * A null action is ignored. A type of "post", in any case, submits every row; any other type
     * is handed to the shared view model.
     */
    override fun onActionSelected(action: Action?) {
        action ?: return
        if ("post".equals(action.type, ignoreCase = true)) {
            submitForm()
        } else {
            mSharedChallengeViewModel.postAction(action)
        }
    }

    /**
     * A type of "open-modal", in any case, shows the popup if one is defined, otherwise an empty
     * form dialog; any other type, null included, posts the form action.
     */
    private fun handleFormAction() {
        val type = inputListForm?.action?.type
        val popUp = inputListForm?.action?.popUp
        if (type.equals("open-modal", ignoreCase = true)) {
            if (popUp == null) {
                showFormDialog(false, -1, null)
            } else {
                showPopUpDialog(popUp)
            }
        } else {
            mSharedChallengeViewModel.postAction(inputListForm?.action)
        }
    }


    /**
     * Row action types are compared case-sensitively here, unlike the form action. The position
     * indexes filteredRows and rowInputLists alike.
     */
    override fun onRowActionClicked(position: Int, action: Action) {
        val type = action.type
        if (type == "open-modal") {
            showFormDialog(true, position, counters[position])
        } else if (type == "remove-item") {
            // Both lists lose the same index so they stay aligned; the buttons are then recomputed
            // because HAS_ITEMS and EMPTY_ITEMS may now give different results.
            filteredRows.removeAt(position)
            rowInputLists.removeAt(position)
            mAdapter.notifyDataSetChanged()
            updateActionButtons()
        }
    }

    /**
     * A new item is opened with a position of -1 and no row inputs. For editing, the position, the
     * counter (1 when none is stored) and a copy of that row's inputs are passed.
     */
    private fun showFormDialog(isForEditing: Boolean, position: Int, counter: Int?) {
        ModalInputDialogFragment().apply {
            formFragment = this@InputListFormFragment
            val bundle = Bundle()
            bundle.putBoolean("isForEditing", isForEditing)
            bundle.putParcelable("modal", this@InputListFormFragment.inputListForm?.modal)

            if (isForEditing) {
                bundle.putInt("position", position)
                bundle.putInt("counter", counter ?: 1)
                bundle.putParcelableArrayList("rowInputs", ArrayList(rowInputLists[position]))
            }
            arguments = bundle
        }.show(activity?.supportFragmentManager ?: return, "dialog_form")
    }

    private fun showPopUpDialog(popUp: PopUp) {
        ConfirmationDialogFragment().apply {
            listener = this@InputListFormFragment
            val bundle = Bundle()
            bundle.putParcelable("popup", popUp)
            arguments = bundle
        }.show(activity?.supportFragmentManager ?: return, "dialog_form")
    }

    /**
     * Builds one body list per row, in row order, and posts all of them in a single call.
     */
    private fun submitForm() {
        val body = ArrayList<ChallengeBodyList>()
        for (item in rowInputLists) {
            val bodyRow = ChallengeBodyList()
            // Declared per row, not per input, so a number taken from one dynamic input carries
            // over to later dynamic inputs in the same row whose types lack a leading digit.
            var challengeNumber: Int? = null
            for (inputModel in item) {
                if (inputModel.isDynamicInput == true) {

                    // A leading digit becomes the challenge number, so a type "2_code" gives 2.
                    if (inputModel.type.first().isDigit()) {
                        challengeNumber = inputModel.type.first().digitToInt()
                    }

                    // Keeps the type up to its first underscore and drops that underscore:
                    // "phone_1" becomes "phone_" and then "phone". A type with no underscore is
                    // sent unchanged.
                    var challengeInput = inputModel.type
                    val splitIdx = challengeInput.indexOf("_")
                    if (splitIdx != -1) {
                        challengeInput = challengeInput.replaceRange(splitIdx + 1, challengeInput.length, "")
                    }
                    challengeInput = challengeInput.removeSuffix("_")

                    bodyRow.add(RelationChallengeBody(challengeInput, inputModel.value, null, challengeNumber))
                } else {
                    // Other inputs send their full type, their value and the type of the selected
                    // prefix item, with no challenge number.
                    bodyRow.add(RelationChallengeBody(inputModel.type, inputModel.value, inputModel.prefix?.itemSelected?.type, null))
                }
            }
            body.add(bodyRow)
        }
        mMainViewModel.postInputValues(body)

    }

    /**
     * A null action leaves the button as the layout defines it.
     */
    private fun bindActionButton(action: Action?, id: Int) {
        if (action != null) {
            val button: AndesButton = requireView().findViewById(id)
            button.visibility = View.VISIBLE
            button.text = action.label
            button.hierarchy = com.facebook.soloader.nativeloader.a.q(action.viewType)
            button.setOnClickListener {
                onActionSelected(action)
            }
            applyConditions(button, action.conditionalBehaviour)
        }
    }

    /**
     * Each behaviour is resolved from the action's conditions together with the button's current
     * state. Visibility is only ever set to VISIBLE or GONE, never INVISIBLE.
     */
    private fun applyConditions(view: AndesButton, actionConditions: HashMap<Behaviours, Conditions?>?) {
        view.isEnabled = conditionalMapper.behaviourState(Behaviours.ENABLED, actionConditions, view.isEnabled)
        view.visibility = if (conditionalMapper.behaviourState(Behaviours.VISIBLE, actionConditions, view.visibility == View.VISIBLE)) View.VISIBLE else View.GONE
    }
}
