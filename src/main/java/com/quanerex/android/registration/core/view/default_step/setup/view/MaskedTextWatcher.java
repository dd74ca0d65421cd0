/*
 * Mirrors each edit of a field into the step's input data. After every change the text goes into
 * textFieldState.c. When the component has instances, the value stored under the first output key
 * is textFieldState.b plus "-" (or nothing when b is empty), followed by what textFieldState.a
 * returns for the text with "-" and "/".
 */
package com.quanerex.android.registration.core.view.default_step.setup.view;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.quanerex.android.registration.core.model.Component;
import com.quanerex.android.registration.core.view.default_step.StepDelegate;

/**
 * TextWatcher that updates the instance data.
 */
public final class MaskedTextWatcher implements TextWatcher {

    public final androidx.navigation.j textFieldState;
    public final Component component;
    public final StepDelegate stepDelegate;

    public MaskedTextWatcher(final androidx.navigation.j textFieldState, final Component component, final StepDelegate stepDelegate) {
        this.textFieldState = textFieldState;
        this.component = component;
        this.stepDelegate = stepDelegate;
    }

    @Override
    public void beforeTextChanged(final CharSequence charSequence, final int i, final int i1, final int i2) {

    }

    @Override
    public void onTextChanged(final CharSequence charSequence, final int i, final int i1, final int i2) {

    }

    @Override
    public void afterTextChanged(final Editable editable) {
        textFieldState.c = editable.toString();
        if (component.getInstances() != null) {
            final String outputKey = component.getOutputFirstInstance();
            // Prefix followed by "-" when a prefix is present
            if (!TextUtils.isEmpty(textFieldState.b)) {
                textFieldState.a = textFieldState.b + "-";
            } else {
                textFieldState.a = "";
            }
            if (textFieldState.a == null) {
                textFieldState.a = "";
            }
            final String rawText = textFieldState.c;
            // A null text is passed as an empty string; with b empty the stored value is only the
            // returned text, and the combined result is also kept in textFieldState.a.
            final String formatted = textFieldState.a(rawText != null ? rawText : "", "-", "/");
            textFieldState.a = textFieldState.a + formatted;
            stepDelegate.putInputData(outputKey, textFieldState.a);
        }
    }
}
