/*
 * Focus listener for a TextValidatableField: gaining focus detaches the field's listeners and
 * shows its current error, and losing focus runs its validation with the result ignored.
 */
package com.quanerex.android.registration.core.view.default_step.setup.view;

import android.view.View;

import com.quanerex.android.registration.core.view.default_step.validation.TextValidatableField;

/**
 * Listener that controls focus in a {@link TextValidatableField}.
 */
public final class ValidationFocusListener implements View.OnFocusChangeListener {

    public final TextValidatableField validatableField;

    public ValidationFocusListener(final TextValidatableField validatableField) {
        this.validatableField = validatableField;
    }

    @Override
    public void onFocusChange(final View v, final boolean hasFocus) {
        // Unlike TextFieldSetUpStrategy, nothing is posted when validation passes.
        if (hasFocus) {
            validatableField.detachListeners();
            validatableField.showError();
        } else {
            validatableField.validate();
        }
    }
}
