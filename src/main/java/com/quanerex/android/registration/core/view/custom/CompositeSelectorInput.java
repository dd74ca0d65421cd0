package com.quanerex.android.registration.core.view.custom;

import android.view.accessibility.AccessibilityEvent;
import com.quanerex.android.registration.core.model.contracts.parser.SelectorContractParser;
import com.quanerex.android.registration.core.utils.ViewUtils;
import android.content.Context;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;


import com.tortadex.driver.R;
import com.quanerex.android.registration.core.model.Component;
import com.quanerex.android.registration.core.model.Subvalue;
import com.quanerex.android.registration.core.model.Value;
import com.quanerex.android.registration.core.model.constraints.Constraint;
import com.quanerex.android.registration.core.model.contracts.parser.ContractParser;
import com.quanerex.android.registration.core.view.default_step.FocusValidationEnabledEvent;
import com.quanerex.android.registration.core.view.default_step.validation.TextValidatableField;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * View that contains an input selector next to a text field.
 */
public class CompositeSelectorInput extends LinearLayout implements TextValidatableField, ComponentListener {

    public final SelectorButton selectorButton;
    public final CustomTextField textField;
    public Value selectedValue;
    public Subvalue selectedSubvalue;
    public String fieldName;
    public boolean validateOnFocusChanged;
    public EventBus eventBus;

    /**
     * See super. The selector button and the text field are made here, with no attributes.
     */
    @SuppressWarnings("unused")
    public CompositeSelectorInput(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        this(new SelectorButton(context, null, 0), new CustomTextField(context, null, 0), context, attrs, defStyleAttr);
    }

    /**
     * selectorButton must not be null, since its width limit sizes the first column. The view
     * registers on the bus here, at construction, unregisters when detached from the window and
     * registers again when attached.
     */
    public CompositeSelectorInput(final SelectorButton selectorButton,
                                  final CustomTextField textField,
                                  final Context context,
                                  final AttributeSet attrs,
                                  final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.registration_composite_selector, this);
        setOrientation(HORIZONTAL);

        if (eventBus == null) {
            eventBus = EventBus.getDefault();
        }

        if (eventBus == null) {
            eventBus = EventBus.getDefault();
        }
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }

        this.selectorButton = selectorButton;
        this.textField = textField;

        // The selector gets a fixed width, which dpToPx derives from its layout limit. The text field
        // has width 0 and weight 0.5. As the only weighted child, it takes all the width left in
        // the row.
        final int minWidth = ViewUtils.dpToPx(selectorButton.getWidthLayoutLimit(), context);
        final LayoutParams selectorButtonParams = new LinearLayout.LayoutParams(minWidth, LayoutParams.MATCH_PARENT);
        final LayoutParams customTextFieldParams = new LayoutParams(0, LayoutParams.MATCH_PARENT, 0.5f);
        final int elementsMargin = (int) context.getResources().getDimension(R.dimen.registration_selector_margins);
        // Each child gets the margin only on the side facing the other, so the gap between them is
        // twice the dimension: 8 px each gives 16 px.
        selectorButtonParams.setMargins(0, 0, elementsMargin, 0);
        addView(selectorButton, selectorButtonParams);
        customTextFieldParams.setMargins(elementsMargin, 0, 0, 0);
        addView(textField, customTextFieldParams);
    }

    /**
     * Updates the selector and the text from a new value retrieved from a content update.
     *
     * @param rawValue  Raw value holding the selection and the text.
     * @param component New component received, containing the Value and Subvalue.
     */
    @Override
    public final void onComponentChanged(final String rawValue, final Component component) {
        // If any value has subvalues, raw is parsed with its subvalue part, otherwise without it. The value
        // is matched on the parser's getError() result and the subvalue on getKey().
        final List<Value> values = component.getData().getSelector().getValues();
        final ContractParser contractParser;
        if (Value.hasSubvalues(values)) {
            contractParser = new SelectorContractParser(rawValue, true);
        } else {
            contractParser = new SelectorContractParser(rawValue, false);
        }
        final Value value = Value.findValue(values, contractParser.getError());
        // If no value matches, the current selection is kept. The text below is replaced either
        // way.
        if (value != null) {
            setSelection(value, Subvalue.findSubvalue(value.getSubvalues(), contractParser.getKey()));
        }
        setText(contractParser.getText());
    }

    /**
     * value must not be null. The subvalue name is appended only when the value has more than one
     * subvalue. With subvalues "A" and "B" the button reads "Name / B"; with a single subvalue it
     * reads just "Name".
     */
    public final void setSelection(final Value value, final Subvalue subvalue) {
        selectedValue = value;
        selectedSubvalue = subvalue;
        final StringBuilder text = new StringBuilder();
        text.append(selectedValue.getName());
        if (selectedValue.getSubvalues() != null
            && selectedValue.getSubvalues().size() > 1
            && selectedSubvalue != null) {
            text.append(" / ").append(selectedSubvalue.getName());
        }
        selectorButton.setText(text.toString());
    }

    /**
     * Hides Error on CompositeSelectorInput
     */
    @Override
    public final void showError() {
        selectorButton.setError(null);
        textField.setError(null);
    }

    /**
     * Given a click listener, this sets a click listener for the selector button.
     *
     * @see android.view.View.OnClickListener
     */
    public void setSelectorClickListener(final View.OnClickListener listener) {
        if (selectorButton != null) {
            selectorButton.setOnClickListener(listener);
        }
    }

    /**
     * Returns null both when nothing is selected and when the selection has no id.
     */
    public String getSeletedValueId() {
        return selectedValue != null && selectedValue.getId() != null ? selectedValue.getId() : null;
    }

    public String getSelectedSubvalueId() {
        return selectedSubvalue != null && selectedSubvalue.getId() != null ? selectedSubvalue.getId() : null;
    }

    public CustomTextField getTextField() {
        return textField;
    }

    public SelectorButton getSelectorButton() {
        return selectorButton;
    }

    @Override
    public String toString() {
        return "CompositeSelectorInput{" +
            "selectorButton=" + selectorButton +
            ", textField=" + textField +
            ", valueSelected=" + selectedValue +
            ", subvalueSelected=" + selectedSubvalue +
            ", fieldName='" + fieldName + '\'' +
            ", validateOnFocusChanged=" + validateOnFocusChanged +
            ", eventBus=" + eventBus +
            '}';
    }

    @Override
    public final void clearError() {
        textField.getTextField().getEditText().sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
    }


    @Override
    public final void addTextChangedListener(final TextWatcher watcher) {
        textField.addTextChangedListener(watcher);
    }

    @Override
    public final boolean validate() {
        if (validateOnFocusChanged) {
            List<Constraint> constraints;
            boolean isValid = true;
            if (selectedSubvalue == null) {
                constraints = selectedValue != null ? selectedValue.getConstraints() : null;
            } else {
                constraints = selectedSubvalue.getConstraints();
            }

            if (constraints != null) {
                for (final Constraint constraint : constraints) {
                    final boolean result = constraint.validate(textField.getTextField().getEditText().getText().toString());
                    // The error is cleared before each check, so only the first failing
                    // constraint's message remains shown.
                    setError(null);
                    if (!result) {
                        isValid = false;
                        setError(constraint.getErrorMessage());
                        break;
                    }
                }
            }
            // Because of short-circuiting, selectorButton.validate() runs only when the text
            // constraints passed.
            if (!isValid || !selectorButton.validate()) {
                return false;
            }

        }
        return true;
    }

    /**
     * Event bus callback. Nothing in this class turns the flag back off.
     */
    public void onEvent(final FocusValidationEnabledEvent event) {
        validateOnFocusChanged = true;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        eventBus.unregister(this);
        super.onDetachedFromWindow();
    }

    @Override
    public final void detachListeners() {
        textField.detachListeners();
    }

    //The rest of the methods delegate to the textField
    public void setHintAnimationEnabled(final boolean hintAnimationEnabled) {
        textField.setHintAnimationEnabled(hintAnimationEnabled);
    }

    public void setInputType(final int inputType) {
        textField.setInputType(inputType);
    }

    public void setText(final String text) {
        textField.setText(text);
    }

    public void setError(final String error) {
        textField.setError(error);
    }

    @Override
    public String getText() {
        return textField.getText();
    }

    public void setFieldName(final String fieldName) {
        this.fieldName = fieldName;
    }

    @Override
    public String getFieldName() {
        return fieldName;
    }

    public void setMaxCharacters(final int maxCharacters) {
        textField.setMaxCharacters(maxCharacters);
    }

    @Override
    public void setFocusChangeListener(final OnFocusChangeListener focusChangeListener) {
        textField.setFocusChangeListener(focusChangeListener);
    }

}
