/*
 * Wraps a TextField widget for registration forms, adding constraint validation, keyboard
 * configuration and event-bus control of when validation starts. The constructor builds and styles
 * the inner TextField, and setInputType folds KeyboardConfiguration flags and gravity into the
 * input type. Validation does nothing until a FocusValidationEnabledEvent arrives while the view
 * is registered; registration starts on attach and ends on detach. Content updates arrive through
 * onComponentChanged, and focus handling posts DelayedFieldAction tasks onto the edit text's
 * queue.
 */
package com.quanerex.android.registration.core.view.custom;

import android.content.Context;
import android.os.Build;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.tortadex.driver.R;
import com.quanerex.android.registration.core.model.Component;
import com.quanerex.android.registration.core.model.KeyboardConfiguration;
import com.quanerex.android.registration.core.model.constraints.Constraint;
import com.quanerex.android.registration.core.model.contracts.GravityConstants;
import com.quanerex.android.registration.core.view.default_step.FocusValidationEnabledEvent;
import com.quanerex.android.registration.core.view.default_step.validation.TextValidatableField;
import com.quanerex.android.ui.font.Font;
import com.quanerex.android.ui.widgets.TextField;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * Abstraction of a {@link TextField} component for the core-registration library, also are handled
 * here the configuration of the type of keyboard, the validation for the text field and the events, etc.
 */
public class CustomTextField extends FrameLayout implements TextValidatableField, ComponentListener {

    /**
     * Gravity value treated as no alignment: setInputType leaves gravity unchanged when the lookup
     * gives it.
     */
    public static final int DEFAULT_FLAGS = 0;

    /**
     * The core android component that is wrapped by the class
     */
    public final TextField textField;

    /**
     * The field name for the text field
     */
    public String fieldName;

    /**
     * Set by FocusValidationEnabledEvent; while false, validate returns true without checking.
     */
    public boolean validateOnFocusChanged;
    /**
     * Set by setAsPassword; a password field is emptied rather than filled in onComponentChanged.
     */
    public boolean passwordField;
    /**
     * Set to EventBus.getDefault() by ensureEventBus. setEventBus can replace it, and a null set
     * there is replaced by the default bus again on the next attach or detach.
     */
    public EventBus eventBus;
    /**
     * Determine the behavior of the inserted text from a keyboard
     */
    public final KeyboardConfiguration keyboardConfiguration;
    /**
     * Elements must be Constraint instances, since validate casts each one.
     */
    public final List constraints;

    /**
     * Builds a new instance of the class
     *
     * @param context       the context
     * @param constraints   the list of constraints for this component
     * @param configuration the properties for the keyboard associated with the field
     */
    public CustomTextField(final Context context, final List constraints, final KeyboardConfiguration configuration) {
        // Passes no attributes and default style 0.
        this(configuration, constraints, context, null, 0);
    }

    /**
     * See super
     */
    public CustomTextField(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        // Leaves the keyboard configuration and constraints null, so setInputType applies the
        // given type unchanged.
        this(null, null, context, attrs, defStyleAttr);
    }

    public CustomTextField(final KeyboardConfiguration configuration, final List constraints, final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Resolved first so the bus is set even before the first attach.
        ensureEventBus();
        // The inner widget is created in code rather than inflated.
        textField = new TextField(getContext());
        final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // Only the bottom margin is set, from a dimension resource; the width fills the parent and
        // the height wraps.
        layoutParams.bottomMargin = (int) getContext().getResources().getDimension(R.dimen.registration_text_field_bottom_margin);
        textField.setLayoutParams(layoutParams);
        textField.setMaxLines(1);
        super.addView(textField);
        this.constraints = constraints;
        keyboardConfiguration = configuration;
        // These ids are looked up inside the TextField, so its layout must provide them; each of
        // these views gets a registration text style.
        TextInputLayout inputLayout = textField.findViewById(R.id.ui_text_field_input_container);
        inputLayout.setHelperTextTextAppearance(R.style.RegistrationTextField_HelperText);
        EditText editText = textField.findViewById(R.id.ui_text_field_input);
        editText.setTextAppearance(context, R.style.RegistrationTextField_EditText);
        TextView label = textField.findViewById(R.id.ui_text_field_label);
        label.setTextAppearance(context, R.style.RegistrationTextField_Label);
    }

    @Override
    public final void addView(View child) {
        super.addView(child);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        ensureEventBus();
        // Guarded so a repeated attach does not register twice.
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }
    }

    /**
     * Keeps an injected bus; only a null field falls back to the default bus.
     */
    public final void ensureEventBus() {
        if (eventBus == null) {
            eventBus = EventBus.getDefault();
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        ensureEventBus();
        // Unregisters only when registered, so a detach without earlier registration does nothing.
        if (eventBus.isRegistered(this)) {
            eventBus.unregister(this);
        }
    }

    @Override
    public final void detachListeners() {
        // Posting defers the action until the edit text's message queue runs it, after work
        // already queued there.
        textField.getEditText().post(new DelayedFieldAction(this, 0));
    }

    /**
     * Set if the current field is an editable field
     *
     * @param editable true if the field is editable otherwise false value
     */
    public void setEditable(final boolean editable) {
        textField.setEnabled(editable);
    }

    /**
     * Assign a listener to respond to the type of event provided in the method
     *
     * @param onFocusChangeListener the listener that will be associated with the view
     */
    @Override
    public void setFocusChangeListener(final OnFocusChangeListener onFocusChangeListener) {
        textField.setOnFocusChangeListener(onFocusChangeListener);
    }

    /**
     * Assign the content of the field as text
     *
     * @param text the content of the current field
     */
    public void setText(final String text) {
        textField.setText(text);
    }

    /**
     * Return the list of constraints of the current field
     *
     * @return the list of the constraints
     */
    public List<Constraint> getConstraints() {
        return constraints;
    }

    public void setEventBus(final EventBus eventBus) {
        this.eventBus = eventBus;
    }

    @Override
    public boolean validate() {
        // Checks constraints in list order. Each one first clears the error, and the first failure
        // shows its message and stops. Example: with two constraints where the first passes and
        // the second fails, the second's message is shown and false is returned.
        if (validateOnFocusChanged) {
            for (final Object constraintObject : constraints) {
                final Constraint constraint = (Constraint) constraintObject;
                final boolean result = constraint.validate(getText());
                setError(null);
                if (!result) {
                    setError(constraint.getErrorMessage());
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Nothing in this class resets the flag, so validation stays on once enabled.
     */
    public void onEvent(final FocusValidationEnabledEvent event) {
        validateOnFocusChanged = true;
    }

    public void setAsPassword(Boolean isPassword) {
        passwordField = isPassword;
        // Also turns the inner field's visibility toggle on or off to match.
        textField.setPasswordVisibilityToggleEnabled(isPassword);
        EditText editText = textField.getEditText();
        Font lightFont = Font.LIGHT;
    }

    public void setError(final String error) {
        textField.setError(error);
    }

    public void setInputType(final int inputType) {
        // Starts from the caller's type and ORs in flags from the configuration. Example:
        // TYPE_CLASS_TEXT with capitalization "word" and spell check off becomes TYPE_CLASS_TEXT |
        // TYPE_TEXT_FLAG_CAP_WORDS | TYPE_TEXT_FLAG_NO_SUGGESTIONS.
        int finalInputType = inputType;
        if (keyboardConfiguration != null) {
            // The comparison is called on the constant, so a null capitalization simply adds
            // nothing.
            if ("word".equals(keyboardConfiguration.getCapitalization())) {
                finalInputType |= InputType.TYPE_TEXT_FLAG_CAP_WORDS;
            }
            if (keyboardConfiguration.isMultiline()) {
                finalInputType |= InputType.TYPE_TEXT_FLAG_MULTI_LINE;
            }
            if (!keyboardConfiguration.isSpellCheck()) {
                finalInputType |= InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS;
            }

            Integer gravity = 0;
            String alignmentValue = keyboardConfiguration.getAlignment();
            // A null or empty alignment keeps gravity 0, and a name missing from the map gives
            // null; either way the current gravity stays as it is.
            if (!TextUtils.isEmpty(alignmentValue)) {
                gravity = (Integer) GravityConstants.GRAVITY_BY_NAME.get(alignmentValue);
            }
            if (gravity != null && gravity != DEFAULT_FLAGS) {
                textField.setGravity(gravity);
            }
        }
        // Applied whether or not a configuration exists.
        textField.setInputType(finalInputType);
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

    @Override
    public final void onComponentChanged(final String rawValue, final Component component) {
        // A password field is cleared instead of showing the raw value.
        if (passwordField) {
            setText("");
        } else {
            setText(rawValue);
        }
    }

    public TextField getTextField() {
        return textField;
    }

    public TextView getTextView() {
        // Returns the label view, not the editable text.
        return textField.findViewById(R.id.ui_text_field_label);
    }

    public String getLabel() {
        return textField.getLabel();
    }

    public void setLabel(String label) {
        textField.setLabel(label);
    }

    public void setHint(String hint) {
        textField.setHint(hint);
    }

    @Override
    public final void showError() {
        setError(null);
    }

    @Override
    public final void clearError() {
        // Reports the edit text as focused to accessibility services.
        textField.getEditText().sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
    }

    public void setHelper(final String helper) {
        textField.setHelper(helper);
    }

    public void setHintAnimationEnabled(final boolean hintAnimationEnabled) {
        textField.setHintAnimationEnabled(false);
    }

    /**
     * Allows to set a max limit of characters.
     *
     * @param maxCharacters Maximum amount of characters.
     */
    public void setMaxCharacters(final int maxCharacters) {
        textField.setMaxCharacters(maxCharacters);
    }

    public final void setAutofill(final int importantForAutofill, final String autofillHints) {
        // Autofill calls exist only from API 26, so older devices, and a field with no edit text,
        // skip them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && textField.getEditText() != null) {
            textField.getEditText().setImportantForAutofill(importantForAutofill);
            textField.getEditText().setAutofillHints(autofillHints);
        }
    }

    public void focusField() {
        // Focuses first, then queues action 0 through detachListeners and action 1 after it;
        // runnables posted to the same view run in posting order, so 0 runs before 1.
        textField.getEditText().requestFocus();
        detachListeners();
        textField.getEditText().post(new DelayedFieldAction(this, 1));
    }

    @Override
    public String toString() {
        return "AbstractCustomTextField{" +
            "textField=" + textField +
            ", fieldName='" + fieldName + '\'' +
            ", validateOnFocusChanged=" + validateOnFocusChanged +
            ", constraints=" + constraints +
            ", keyboardConfiguration=" + keyboardConfiguration +
            '}';
    }

    @Override
    public final void addTextChangedListener(final TextWatcher watcher) {
        // Watchers are attached to the inner edit text rather than to this layout.
        textField.getEditText().addTextChangedListener(watcher);
    }
}
