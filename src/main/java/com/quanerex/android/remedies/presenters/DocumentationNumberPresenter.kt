/*
 * Fills in a documentation-number form from the presenter's DocumentationNumberModel: a title, a
 * tooltip title, up to two dropdowns and a text input. setupButtons drives the whole screen. It
 * sets the texts, fills each combo through populateCombo or hides it when absent, and sets up the
 * input field with the primary button disabled. It then attaches a TextfieldWatcher to that field
 * and the button. findKeyByValue reads a dropdown's state back as a key: the activity's current
 * selection if there is one, otherwise the key of the combo's default value. The type string
 * "IV_FIRST_DROP_DOWN" selects the first combo, and any other string selects docTypeField and
 * secondSelected.
 */
package com.quanerex.android.remedies.presenters

import android.text.InputType
import android.view.View
import com.quanerex.android.andesui.dropdown.AndesDropDownForm
import com.quanerex.android.remedies.activities.DocumentationNumberActivity
import com.quanerex.android.remedies.databinding.DropDownFormBinding
import com.quanerex.android.remedies.models.dto.ComboModel
import com.quanerex.android.remedies.models.dto.DocumentationNumberModel
import com.quanerex.android.remedies.models.dto.KeyValueModel
import com.quanerex.android.remedies.views.SuccessRemediesView
import com.quanerex.android.remedies.watchers.TextfieldWatcher

class DocumentationNumberPresenter : RemediesFlowPresenter() {

    /**
     * Builds one option per map entry, in the map's iteration order, so option positions match
     * positions in entries. For example, values {"A" to "One", "B" to "Two"} with default "Two"
     * give options [One, Two] and selectedIndex 1. If no value matches the default, index 0 stays
     * selected, and null values give an empty list.
     */
    fun populateCombo(type: String, model: ComboModel) {
        // Without an attached view nothing is filled in.
        val itemView = getView() as SuccessRemediesView? ?: return
        val values = model.values
        val defaultValue = model.defaultValue
        val label = model.label
        val activity = itemView as DocumentationNumberActivity
        // Any type other than "IV_FIRST_DROP_DOWN" fills docTypeField.
        val dropDown: AndesDropDownForm = if (type == "IV_FIRST_DROP_DOWN") {
            (activity.binding as DropDownFormBinding).firstCombo
        } else {
            (activity.binding as DropDownFormBinding).docTypeField
        }
        val items = ArrayList<com.quanerex.android.andesui.dropdown.AndesDropDownOption>()
        val entries = values?.toList()
        var selectedIndex = 0
        // One dropdown item per value; the default value decides the preselected position
        entries?.toList()?.forEachIndexed { index, pair ->
            if (pair.second == defaultValue) {
                selectedIndex = index
            }
            val item = com.quanerex.android.andesui.dropdown.AndesDropDownOption()
            item.setText(pair.second as String)
            items.add(item)
        }
        dropDown.x(items.toList(), selectedIndex)
        dropDown.label = label
        dropDown.isFocusable = false
        // The delegate gets the same entries and items lists, so an option's index also locates
        // its map entry.
        dropDown.setDelegate(DocumentationDropdownCallback(activity, entries, type, items))
    }

    fun findKeyByValue(key: String, model: ComboModel?): String {
        model ?: return ""

        // The selection comes from firstSelected or secondSelected, chosen by the same key string
        // used in populateCombo.
        val selected: KeyValueModel? = (getView() as SuccessRemediesView?)?.let {
            val activity = it as DocumentationNumberActivity
            if (key == "IV_FIRST_DROP_DOWN") activity.firstSelected else activity.secondSelected
        }

        if (selected != null) {
            val selectedKey = (getView() as SuccessRemediesView?)?.let {
                val activity = it as DocumentationNumberActivity
                if (key == "IV_FIRST_DROP_DOWN") {
                    activity.firstSelected?.key
                } else {
                    activity.secondSelected?.key
                }
            }
            // The key comes from the same activity field that made selected non-null.
            return selectedKey!!
        }

        // Values are compared as strings. With {"A" to "One", "B" to "Two"}, default "Two" and no
        // selection, the result is "B".
        for (entry in model.values?.entries.orEmpty()) {
            if ("${entry.value}" == model.defaultValue) return "${entry.key}"
        }
        return ""
    }

    /**
     * The steps run in this order: texts, combos, input setup with a disabled button, text
     * watcher, and finally the superclass setup.
     */
    override fun setupButtons() {
        (getView() as SuccessRemediesView?)?.let {
            val tooltipTitle = (model as DocumentationNumberModel).tooltipTitle
            ((it as DocumentationNumberActivity).binding as DropDownFormBinding).tooltipTitle.text = tooltipTitle
        }
        (getView() as SuccessRemediesView?)?.let {
            val title = (model as DocumentationNumberModel).title
            ((it as DocumentationNumberActivity).binding as DropDownFormBinding).title.text = title
        }
        // A missing combo hides its dropdown rather than leaving it empty.
        if ((model as DocumentationNumberModel).firstCombo != null) {
            populateCombo("IV_FIRST_DROP_DOWN", (model as DocumentationNumberModel).firstCombo!!)
        } else {
            (getView() as SuccessRemediesView?)?.let {
                ((it as DocumentationNumberActivity).binding as DropDownFormBinding).firstCombo.visibility = View.GONE
            }
        }

        // The second combo is drawn in docTypeField, which is hidden when secondCombo is null.
        if ((model as DocumentationNumberModel).secondCombo != null) {
            populateCombo("IV_SECOND_DROP_DOWN", (model as DocumentationNumberModel).secondCombo!!)
        } else {
            (getView() as SuccessRemediesView?)?.let {
                ((it as DocumentationNumberActivity).binding as DropDownFormBinding).docTypeField.visibility = View.GONE
            }
        }

        (getView() as SuccessRemediesView?)?.let {
            val inputTitle = (model as DocumentationNumberModel).mainInputTitle
            val inputHelper = (model as DocumentationNumberModel).mainInputHelper
            val inputNumericOnly = (model as DocumentationNumberModel).mainInputNumberOnly
            val activity = it as DocumentationNumberActivity
            (activity.binding as DropDownFormBinding).inputField.label = " "
            (activity.binding as DropDownFormBinding).inputField.placeholder = inputTitle
            (activity.binding as DropDownFormBinding).inputField.helper = inputHelper
            // When the flag is false, the field keeps its existing input type.
            if (inputNumericOnly) {
                (activity.binding as DropDownFormBinding).inputField.inputType = InputType.TYPE_CLASS_NUMBER
            }
            // The button starts disabled. The watcher attached below receives this same button
            // along with the title and helper texts.
            activity.primaryButton?.isEnabled = false
        }

        (getView() as SuccessRemediesView?)?.let {
            val inputTitle = (model as DocumentationNumberModel).mainInputTitle
            val inputHelper = (model as DocumentationNumberModel).mainInputHelper
            val activity = it as DocumentationNumberActivity
            (activity.binding as DropDownFormBinding).inputField.setTextWatcher(
                TextfieldWatcher(
                    (activity.binding as DropDownFormBinding).inputField,
                    activity.primaryButton,
                    inputTitle,
                    inputHelper
                )
            )
        }

        // The superclass runs only after every view on this screen is configured.
        super.setupButtons()
    }
}
