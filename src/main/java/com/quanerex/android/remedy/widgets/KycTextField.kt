/*
 * Composite form field that wraps a text field, an optional prefix dropdown and a sub-label,
 * driven by an InputModel that callers assign to mInput. Setup methods configure label, mask,
 * length, placeholder and prefix; a prefix turns on either dropdown mode, with the choice tracked
 * in prefix, or a fixed label. Helper text goes under the text field, or to the sub-label in
 * dropdown mode. setError swaps it for an error, and clearError restores the last helper.
 * Accessories (checkbox, icon, link, progress) show on the field's right side, gated by the
 * model's accessory state.
 */
package com.quanerex.android.remedy.widgets

import android.content.Context
import android.text.InputFilter
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.tortadex.driver.R
import com.quanerex.android.andesui.checkbox.status.AndesCheckboxStatus
import com.quanerex.android.andesui.dropdown.AndesDropDownForm
import com.quanerex.android.andesui.textfield.AndesTextfield
import com.quanerex.android.andesui.textfield.state.AndesTextfieldState
import com.quanerex.android.remedy.dtos.Mask
import com.quanerex.android.remedy.dtos.Prefix
import com.quanerex.android.remedy.dtos.InputModel
import com.quanerex.android.remedy.interfaces.RemedyMarker

open class KycTextField : FrameLayout, com.quanerex.android.andesui.dropdown.utils.DropdownDelegate, RemedyMarker {
    val editText: AndesTextfield
    private val dropDown: AndesDropDownForm
    /**
     * This must be set before updateState, setError or validation run, since they read it
     * unchecked; applyAccessory and the text setter check isInitialized first.
     */
    lateinit var mInput: InputModel
    val subLabel: TextView

    /**
     * True after a dropdown prefix is set up. It decides where helper text goes and where getType
     * reads from.
     */
    private var dropdownMode: Boolean = false
    var accesoryListener: AccessoryListener? = null
    /**
     * The last non-null helper text, which clearError restores after an error.
     */
    private var helperText = ""
    @JvmField
    var lastChecked = false
    /**
     * Set only by a fixed prefix, from its first item's label.
     */
    private var fixedPrefixLabel: String? = null
    var prefix: Prefix? = null

    constructor(context: Context) : this(context, null)
    /**
     * The two-argument form passes initialState, 0, as the default style attribute.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, initialState)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        View.inflate(getContext(), R.layout.remedy_component_kyc_text_field, this)
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        editText = findViewById(R.id.remedy_component_kyc_text_field_edit_text)
        editText.setShowCounter(false)
        dropDown = findViewById(R.id.dropdownContainer)
        dropDown.setDelegate(this)
        subLabel = findViewById(R.id.subLabel)
        // Keeps the field label to one line, cutting long text with an ending ellipsis.
        val labelView: TextView = editText.findViewById(R.id.andes_textfield_label)
        labelView.ellipsize = TextUtils.TruncateAt.END
        labelView.maxLines = 1
    }

    /**
     * Picks the right-side accessory by view type. Any other value, such as the "none" from
     * clearAccessory, matches no branch and changes nothing.
     */
    fun handleAccessoryAction(viewType: String?, link: String?, checked: Boolean?, icon: String?) {
        when (viewType) {
            "checkbox" -> editText.y(link, KycTextFieldClickListener(this, 0), if (checked == true) AndesCheckboxStatus.SELECTED else AndesCheckboxStatus.UNSELECTED)
            "icon" -> {
                val iconView = findViewById<ImageView>(R.id.remedy_component_kyc_text_field_icon)
                androidx.camera.core.d.O(context, icon, iconView, null, null)
                iconView.setOnClickListener(KycTextFieldClickListener(this, 2))
            }
            "link" -> editText.x(link, KycTextFieldClickListener(this, 1))
            "progress" -> editText.z()
        }
    }

    fun applyAccessory(type: String?, link: String?, checked: Boolean?) {
        // The manual input's pages set no input model; they pass the accessory themselves.
        val accesory = if (::mInput.isInitialized) mInput.accessory else null
        // This applies when there is no accessory, when it is checked, when it is not a checkbox,
        // or when lastChecked matches its state. For example, an unchecked checkbox accessory with
        // lastChecked true is skipped.
        if (accesory == null || accesory.isChecked || !accesory.viewType.equals("checkbox", true) || lastChecked == accesory.isChecked) {
            // A null link becomes empty. The icon comes from the model's accessory, not from the
            // arguments.
            handleAccessoryAction(type, link.orEmpty(), checked, accesory?.icon.orEmpty())
        }
    }

    /** The progress accessory that a submit shows goes. */
    fun stopLoading() {
        editText.setRightContent(null)
    }

    fun clearAccessory() {
        handleAccessoryAction("none", "", false, "")
        editText.setRightContent(null)
    }

    fun clearError() {
        // Only the ERROR state is reset, so a disabled field stays disabled.
        if (editText.getState() == AndesTextfieldState.ERROR) {
            editText.setState(AndesTextfieldState.IDLE)
            setHelperText(helperText)
        }
    }

    /** The model takes the field's text, and a shown error goes. */
    fun updateState() {
        // Needs mInput set; the stored value is the trimmed text.
        mInput.value = text
        clearError()
    }

    fun disable() {
        editText.setState(AndesTextfieldState.DISABLED)
    }

    fun enable() {
        editText.setState(AndesTextfieldState.IDLE)
    }

    /**
     * Fixed mode returns the fixed label, which is null if no fixed prefix was set. Dropdown mode
     * returns the chosen item's type.
     */
    fun getType(): String? = if (!dropdownMode) fixedPrefixLabel else prefix?.itemSelected?.type

    var text: String
        get() {
            // Trims characters up to space from both ends; a null editable gives "".
            return editText.text?.trim { it <= ' ' }?.toString() ?: ""
        }
        set(value) {
            var optionText = value
            // With a mask, slashes and dashes are stripped before display, so "12/34-56" becomes
            // "123456".
            if (::mInput.isInitialized && mInput.mask != null) {
                optionText = optionText.replace("/".toRegex(), "")
                optionText = optionText.replace("-".toRegex(), "")
            }
            editText.setText(optionText)
        }

    override fun onItemSelected(andesDropDown: com.quanerex.android.andesui.list.utils.DropdownView, position: Int) {
        // Matches the option text to prefix labels, ignoring case. With several matches the last
        // wins; with none, the previous selection stays.
        val label = dropDown.getItems()[position].text
        (prefix?.prefixItemList?: emptyList()).forEach { prefixItem ->
            if (label.equals(prefixItem.label, true)) {
                prefix?.itemSelected = prefixItem
            }
        }
    }

    fun setError(errorMessage: String?) {
        editText.setState(AndesTextfieldState.ERROR)
        editText.setHelper(if (androidx.work.impl.model.f.D(errorMessage)) mInput.errorMessage else errorMessage)
        // The error hides the sub-label, so in dropdown mode the helper disappears until
        // clearError restores it through setHelperText.
        subLabel.visibility = View.GONE
    }

    fun setHelperText(newHelperText: String?) {
        // Null is ignored and keeps the earlier helper.
        if (newHelperText == null) return
        helperText = newHelperText
        // In dropdown mode the helper shows in the sub-label and the text field's helper is
        // emptied; otherwise it is the reverse.
        if (dropdownMode) {
            setTwoFieldsHelperText(newHelperText)
        } else {
            subLabel.visibility = View.GONE
            subLabel.text = ""
            editText.setHelper(newHelperText)
        }
    }

    private fun setTwoFieldsHelperText(content: String?) {
        subLabel.visibility = View.VISIBLE
        subLabel.text = content
        editText.setHelper("")
    }

    fun setInputType(type: Int) {
        editText.setInputType(type)
    }

    fun setLabel(label: String?) {
        editText.setLabel(label)
    }

    fun setMask(mask: Mask) {
        editText.D(mask.pattern?: "", null, null)
    }

    fun setMaxCharacters(maxCharacters: Int) {
        // Zero or negative adds no length filter.
        if (maxCharacters > 0) {
            editText.setTextFilter(InputFilter.LengthFilter(maxCharacters))
        }
    }

    fun setPlaceHolder(placeHolder: String?) {
        editText.setPlaceholder(placeHolder)
    }

    fun setUpPrefix(prefix: Prefix?) {
        // A null prefix changes nothing.
        prefix?.also { prefix ->
            if ("dropdown".equals(prefix.viewType, true)) {
                dropDown.visibility = View.VISIBLE
                dropDown.setLabel(prefix.title)
                dropdownMode = true
                this.prefix = prefix
                // Option texts come from each item's first component, with null becoming "". The
                // second argument is 0 when there is no preset value and -1 when there is one.
                dropDown.x(prefix.prefixItemList.map { item -> com.quanerex.android.andesui.dropdown.AndesDropDownOption().apply { text = item.component1() ?: "" } }, if (prefix.value == null) 0 else -1)
                // A preset value is shown as the dropdown placeholder.
                if (prefix.value != null) {
                    dropDown.setPlaceholder(prefix.value)
                }
            }
            // A fixed prefix uses only its first item; a null label leaves the prefix unset. The
            // prefix field is not stored here, so getType reads fixedPrefixLabel.
            if ("fixed".equals(prefix.viewType, true) && prefix.prefixItemList.isNotEmpty()) {
                dropdownMode = false
                prefix.prefixItemList[0].label?.let {
                    fixedPrefixLabel = it
                    editText.setPrefix(it)
                }
            }
        }
    }

    companion object {
        const val initialState = 0
    }
}
