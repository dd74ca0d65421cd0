/*
 * A form radio group built from an inflated layout: setOptions turns each Option into a radio
 * button whose generated view id maps back to that option, and value reads the checked id through
 * that map to return the option key. Error and helper text share one slot: updateVisibility shows
 * the error and its warning icon when an error is set, and the helper otherwise. Saved state holds
 * only the selected key, and restoreState reselects it by key with isUpdating lowered. The check
 * listener is attached at construction and in onStart and removed in onStop, so none is installed
 * between onStop and the next onStart.
 */
package com.quanerex.android.addresses.core.presentation.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.children
import com.tortadex.driver.R
import com.quanerex.android.addresses.core.framework.flox.bricks.data.constraints.core.ConstraintsGroup
import com.quanerex.android.addresses.core.presentation.widgets.extensions.getOrGenerateId
import com.quanerex.android.addresses.core.presentation.widgets.states.RadioGroupSavedState
import com.quanerex.android.andesui.color.AndesColor
import com.quanerex.android.andesui.icons.IconProvider
import com.quanerex.android.andesui.utils.buildColoredCircularIcon

@SuppressLint("ViewConstructor")
internal class AddressesRadioGroup : ConstraintLayout, SavedStateView<RadioGroupSavedState>, FormInput, AddressesLifecycleAware {
    /**
     * Recomputed on each access from the group's current children, so it reflects the latest
     * setOptions; children of any other type are skipped.
     */
    private val radioButtons: Sequence<AddressesRadioButton>
        get() = radioGroup.children.filterIsInstance<AddressesRadioButton>()

    val radioGroup: RadioGroup
    var labelView: TextView? = null
    var errorView: TextView? = null
    var helperView: TextView? = null
    var iconView: ImageView? = null

    /**
     * Keys are the generated view ids of the buttons made in setOptions; value and checkByValue
     * both resolve through this map, so it must stay in step with the group's children.
     */
    @JvmField
    var optionsById: Map<Int, Option> = emptyMap()
    override var constraints: ConstraintsGroup? = null
    override var errorMessages: Map<String, String>? = null

    /**
     * Within this class it is set to false only around restoreState and the clearCheck in
     * checkByValue, then set back to true; the field is public so other code can read it.
     */
    @JvmField
    var isUpdating = true
    private var loading = false

    val label: String?
        get() = labelView?.text?.toString()

    val errorText: String?
        get() = errorView?.text?.toString()

    val helper: String?
        get() = helperView?.text?.toString()

    /**
     * It will trigger the onCheckedChange property every time the checked property changes (only if the user selects).
     */
    @JvmField
    var onCheckedChange: List<(String) -> Unit> = emptyList()

    constructor(context: Context) : this(context, null, 0)
    /**
     * The layout must be inflated before the findViewById calls, and radioGroup is a val so it has
     * to be assigned here; the listener is attached last, after every child view has been found.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        id = getOrGenerateId

        inflate(context, R.layout.addresses_view_radio_group, this)
        labelView = findViewById(R.id.addresses_radio_group_label)
        errorView =
            findViewById<TextView>(R.id.addresses_radio_group_error).apply {
                typeface = androidx.work.impl.model.f.r(context, R.font.andes_font_semibold)
            }
        helperView = findViewById(R.id.addresses_radio_group_helper)
        radioGroup =
            findViewById<RadioGroup>(R.id.addresses_radio_group)
        iconView = findViewById<ImageView>(R.id.addresses_radio_group_icon).apply {
            // The warning glyph is recolored into a circular icon sized to the text field icon
            // diameter and shown beside the error text.
            val bitmapDrawable =
                IconProvider(context)
                    .b("andes_ui_feedback_warning_16") as BitmapDrawable

            setImageDrawable(
                bitmapDrawable.buildColoredCircularIcon(
                    context,
                    AndesColor(R.color.andes_white),
                    ContextCompat.getColor(context, R.color.andes_red_500),
                    context.resources.getDimension(R.dimen.andes_textfield_icon_diameter).toInt()
                )
            )
        }
        radioGroup.setOnCheckedChangeListener(RadioGroupCheckListener(this))
    }

    private fun updateVisibility() {
        // The error line and icon become INVISIBLE rather than GONE, so they keep their space and
        // the layout does not shift when an error appears.
        val invisibleOrGone = if (errorText.isNullOrBlank()) View.INVISIBLE else View.VISIBLE
        errorView?.visibility = invisibleOrGone
        iconView?.visibility = invisibleOrGone
        // The helper shows only when there is no error: error "" with helper "Pick one" shows the
        // helper, while error "Required" hides it even though a helper is set.
        helperView?.visibility = if (errorText.isNullOrBlank() && !helper.isNullOrBlank()) View.VISIBLE else View.INVISIBLE
    }

    override fun restoreState(state: RadioGroupSavedState) {
        isUpdating = false
        // A null checked key leaves the current selection untouched.
        state.checked?.let(::checkByValue)
        isUpdating = true
    }

    override fun getState(): RadioGroupSavedState {
        return RadioGroupSavedState(value)
    }

    override fun restoreInstanceState(inState: android.os.Bundle) =
        com.quanerex.android.addresses.core.framework.flox.core.AddressesFloxUtils.restoreViewState(this, inState)

    override fun saveInstanceState(outState: android.os.Bundle) =
        com.quanerex.android.addresses.core.framework.flox.core.AddressesFloxUtils.saveViewState(this, outState)

    override val isLoading: Boolean
        get() = loading

    fun setLoading(isLoading: Boolean) {
        loading = isLoading
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)

        // The buttons are updated one by one because disabling the container alone does not
        // disable its child views.
        radioButtons.forEach { it.isEnabled = enabled }
        labelView?.isEnabled = enabled
    }

    /**
     * One assignment updates the text, the visibility, the label color and every button's state;
     * null or blank clears the error look.
     */
    override var error: String?
        get() = errorText
        set(error) {
        errorView?.text = error
        updateVisibility()

        val color = if (errorText.isNullOrBlank()) R.color.addresses_text_field_label_color else R.color.andes_red_500
        labelView?.setTextColor(ContextCompat.getColor(context, color))

        radioButtons.forEach {
            it.state = if (error.isNullOrEmpty()) AddressesRadioButton.State.NORMAL else AddressesRadioButton.State.ERROR
        }
    }

    override fun clearError() {
        error = null
    }

    override fun performValidations(flox: com.quanerex.android.flox.engine.Flox, showError: Boolean): Boolean =
        FormValidator.validateTriggered(this, flox, showError)

    fun setHelper(helper: String?) {
        helperView?.text = helper
        updateVisibility()
    }

    fun setLabel(label: String?) {
        labelView?.text = label
        labelView?.visibility = if (label.isNullOrBlank()) View.GONE else View.VISIBLE
    }

    /**
     * Set the options to be displayed as radio buttons.
     * When one option is selected, the key for that option can be retrieved through [value]
     */
    @Suppress("NestedBlockDepth")
    fun setOptions(options: List<Option>) {
        // Old buttons are dropped, so calling this again replaces the options; an empty list
        // leaves no buttons and an empty map.
        radioGroup.removeAllViews()

        optionsById = options
            .map { option ->
                AddressesRadioButton(context, null, com.facetec.sdk.R.attr.radioButtonStyle).apply {
                    id = getOrGenerateId
                    tag = option.key
                    text = option.text
                    contentDescription = option.text

                    AddressesRadioButton.setIcons(this, option.iconLeft, option.iconTop, option.iconRight, option.iconBottom)

                    // Buttons are added in list order and toMap keeps that order, which decides
                    // which option checkByValue finds first when two options share a key.
                    radioGroup.addView(this)
                }.id to option
            }
            .toMap()
    }

    /**
     * Returns the key of the selected option.
     */
    override val value: String?
        get() {
            // With nothing checked the group returns -1, which has no entry in the map, so value
            // is null.
            val radioButtonId = radioGroup.checkedRadioButtonId
            return optionsById[radioButtonId]?.key
        }

    /**
     * Given a key, mark the option as checked (only one can be checked at the time).
     */
    fun checkByValue(key: String) {
        // An unknown key, such as "c" when the options hold "a" and "b", clears any selection
        // instead of leaving the old one checked.
        optionsById.toList()
            .find { it.second.key == key }
            ?.first
            ?.let { radioGroup.check(it) }
            ?: run {
                isUpdating = false
                radioGroup.clearCheck()
                isUpdating = true
            }
    }

    override fun onCreate() {}
    /**
     * Removing the listener here pairs with onStart installing a fresh one, so checks made while
     * stopped reach no listener.
     */
    override fun onStop() {
        radioGroup.setOnCheckedChangeListener(null)
    }

    override fun onStart() {
        radioGroup.setOnCheckedChangeListener(RadioGroupCheckListener(this))
    }

    override fun onResume() {}
    override fun onPause() {}
    override fun onDestroy() {}

    companion object {
         const val DEFAULT_INDEX = 0
    }
}
