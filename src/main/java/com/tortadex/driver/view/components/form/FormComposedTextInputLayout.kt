/*
 * Shows two form text fields with a separator between them as one composed input. onBind stores
 * the DTO data in composedData and initializes both child FormComponentLayouts from it. validate
 * checks the first field's constraints, then the second's, and sends any failure to one shared
 * error layout. getOutput joins both values with the separator. Setup, validation and output all
 * read composedData, so they depend on onBind having stored it.
 */
package com.tortadex.driver.view.components.form

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.textfield.TextInputLayout
import com.tortadex.driver.R
import com.tortadex.driver.model.components.constraints.ComponentConstraint
import com.tortadex.driver.model.components.constraints.MatchConstraint
import com.tortadex.driver.model.components.form.FormComposedTextInputDTO
import com.tortadex.driver.model.components.form.FormComposedTextInputDataDTO
import com.tortadex.driver.model.tracks.TrackingEvent
import com.tortadex.driver.util.DispatcherLegacyFlowHelper
import com.tortadex.driver.view.components.BindableComponent
import com.tortadex.driver.view.components.ValidatableComponent
import com.quanerex.android.ui.widgets.TextField

class FormComposedTextInputLayout @JvmOverloads constructor(
        context: Context,
        attributeSet: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(context, attributeSet, defStyleAttr), BindableComponent<FormComposedTextInputDTO>,
    ValidatableComponent {

    /**
     * The three child views are looked up on first access, which works only because init has
     * already inflated the layout into this view.
     */
    val secondComponent: FormComponentLayout by lazy {
        findViewById<FormComponentLayout>(R.id.melidriver_composed_text_input_second_component)
    }

    val separator: TextView by lazy {
        findViewById<TextView>(R.id.melidriver_composed_inputs_separator)
    }

    val firstComponent: FormComponentLayout by lazy {
        findViewById<FormComponentLayout>(R.id.melidriver_composed_text_input_first_component)
    }

    var composedData: FormComposedTextInputDataDTO? = null

    init {
        initView(context)
    }

    private fun initView(context: Context) {
        LayoutInflater.from(context)
            .inflate(R.layout.melidriver_component_composed_text_input, this)
        val params = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        this.orientation = VERTICAL
        this.layoutParams = params
    }

    private fun setupFirstComponent() {
        // The as cast throws if no text field is found; the first field loses its bottom and right
        // margins.
        val params = firstComponent.findViewById<TextField>(R.id.melidriver_form_textfield)?.layoutParams as ConstraintLayout.LayoutParams
        params.bottomMargin = 0
        params.rightMargin = 0

        firstComponent.initialize(FIRST_COMPONENT_ID, composedData?.firstInput)
    }

    private fun setupSecondComponent() {
        // Mirrors the first field: the bottom and left margins are zeroed before initializing from
        // secondInput.
        val params = secondComponent.findViewById<TextField>(R.id.melidriver_form_textfield)?.layoutParams as ConstraintLayout.LayoutParams
        params.bottomMargin = 0
        params.leftMargin = 0

        secondComponent.initialize(SECOND_COMPONENT_ID, composedData?.secondInput)
    }

    private fun showError(errorMessage: String?) {
        // Each child gets a single space as its error, while the message itself is set once on the
        // shared composed_error_layout and on its textinput_error view.
        secondComponent.showError(" ")
        firstComponent.showError(" ")
        findViewById<TextInputLayout>(R.id.composed_error_layout).apply {
            setErrorTextAppearance(R.style.MeliTextField_ErrorText)
            error = errorMessage
            findViewById<TextView>(R.id.textinput_error).text = errorMessage
        }
    }

    private fun validateConstraints(value: String, contraints: List<ComponentConstraint>?): Boolean {
        // Returns true at the first constraint whose validate gives a non-empty message, after
        // tracking it and showing the message. MatchConstraint entries are skipped, and a null or
        // empty list returns false.
        contraints?.forEach {componentConstraint ->
            if (componentConstraint is MatchConstraint) return@forEach
            val error = componentConstraint.validate(value)
            if (error?.isNotEmpty() == true) {
                DispatcherLegacyFlowHelper.trackEvent(TrackingEvent(componentConstraint.tracks, false))
                showError(error)
                return true
            }
        }
        return false
    }

    override fun <D : FormComposedTextInputDTO> onBind(item: D?) {
        // The view stays visible only when data and both inputs are present; otherwise it is
        // hidden and composedData keeps whatever an earlier bind set.
        item?.data?.let {composedData ->
            val firstComposedText = composedData.firstInput
            val secondComposedText = composedData.secondInput
            if (firstComposedText != null && secondComposedText != null) {
                visibility = View.VISIBLE
                this@FormComposedTextInputLayout.composedData = composedData
                // composedData is assigned before setup because both setup methods read their
                // input from it.
                setupFirstComponent()
                setupSecondComponent()
                this@FormComposedTextInputLayout.separator.text = this@FormComposedTextInputLayout.composedData?.separator
            } else {
                visibility = View.GONE
            }
        } ?: run { this@FormComposedTextInputLayout.visibility = View.GONE }
    }

    override fun validate(): Boolean {
        this@FormComposedTextInputLayout.firstComponent.trimIfNeeded()
        // Each value is trimmed before it is checked. If the first field fails, its message is
        // shown and true is returned without checking the second, so one call shows at most one
        // error.
        var needToValidateSecond = validateConstraints(this@FormComposedTextInputLayout.firstComponent.getRawValue(), this@FormComposedTextInputLayout.composedData?.firstInputConstraints)

        // If the first component's input passed, validate the second component's input
        if (!needToValidateSecond) {
            this@FormComposedTextInputLayout.secondComponent.trimIfNeeded()
            needToValidateSecond = validateConstraints(this@FormComposedTextInputLayout.secondComponent.getRawValue(), this@FormComposedTextInputLayout.composedData?.secondInputConstraints)
        }
        return needToValidateSecond
    }

    override fun getOutput(): String {
        // For values 12 and 34 with separator - this yields 12-34; while composedData is still
        // null, the template writes the word null between them.
        return "${this@FormComposedTextInputLayout.firstComponent.getOutput()}${this@FormComposedTextInputLayout.composedData?.separator}${this@FormComposedTextInputLayout.secondComponent.getOutput()}"
    }

    companion object {
        private const val FIRST_COMPONENT_ID = "firstComponent"
        private const val SECOND_COMPONENT_ID = "secondComponent"
    }
}
