/*
 * Keeps an AndesTextfield's label, helper and state, and a button's enabled flag, in step with
 * whether the field holds text on each edit.
 */
package com.quanerex.android.remedies.watchers;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;

import com.quanerex.android.andesui.textfield.AndesTextfield;
import com.quanerex.android.andesui.textfield.state.AndesTextfieldState;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class TextfieldWatcher implements TextWatcher {

    public AndesTextfield textfield;

    public Button button;

    public String label;

    public String helper;

    public TextfieldWatcher(AndesTextfield textfield, Button button, String label, String helper) {
        this.textfield = textfield;
        this.button = button;
        this.label = label;
        this.helper = helper;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
        // Empty.
    }

    /**
     * Shows the label only while the field has text and puts a single space otherwise, so clearing
     * "abc" to "" sets the label to " "; a null getText leaves hasText null, which goes to
     * checkNotNull before being unboxed.
     */
    @Override
    public void onTextChanged(CharSequence s, int i, int i1, int i2) {
        if (textfield != null) {
            final String textfieldText = textfield.getText();
            final Boolean hasText = textfieldText != null ? textfieldText.length() > 0 : null;
            LandingUtils.checkNotNull(hasText);

            if (hasText) {
                if (textfield != null) {
                    textfield.setLabel(label);
                }
            } else {
                if (textfield != null) {
                    textfield.setLabel(" ");
                }
            }
        }
    }

    /**
     * The button is enabled only for non-empty text, and the helper and IDLE state are restored on
     * every edit, replacing any earlier state or helper text set on the field.
     */
    @Override
    public void afterTextChanged(Editable editable) {
        if (button != null) {
            final String textfieldText = textfield != null ? textfield.getText() : null;
            button.setEnabled(!(textfieldText == null || textfieldText.length() == 0));
        }
        if (textfield != null) {
            textfield.setHelper(helper);
        }
        if (textfield != null) {
            textfield.setState(AndesTextfieldState.IDLE);
        }
    }
}
