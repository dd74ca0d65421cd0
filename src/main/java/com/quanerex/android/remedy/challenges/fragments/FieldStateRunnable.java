/*
 * Deferred UI step for ManualInputFragment2's text field, chosen by the selector. Selector 0
 * re-enables the field by setting it to IDLE, gives it focus, turns off suggestions for plain text
 * input and toggles the soft keyboard. Any other selector only sets the field to DISABLED.
 */
package com.quanerex.android.remedy.challenges.fragments;

import android.content.Context;
import android.text.InputType;
import android.view.inputmethod.InputMethodManager;

import com.quanerex.android.andesui.textfield.AndesTextfield;
import com.quanerex.android.andesui.textfield.state.AndesTextfieldState;

public final class FieldStateRunnable implements Runnable {

    public final int selector;
    public final ManualInputFragment2 fragment;

    public FieldStateRunnable(final ManualInputFragment2 ManualInputFragment2, int i) {
        this.selector = i;
        this.fragment = ManualInputFragment2;
    }

    @Override
    public final void run() {
        switch (selector) {
            case 0:
                final ManualInputFragment2 manualInputFragment2 = this.fragment;

                final AndesTextfield editText = manualInputFragment2.textField.getEditText();
                editText.setState(AndesTextfieldState.IDLE);
                editText.requestFocus();
                int inputType = editText.getInputType();
                // This is an exact match, so only a bare TYPE_CLASS_TEXT gets the no-suggestions
                // flag. A type that already carries a variation or flag, such as TYPE_CLASS_TEXT |
                // TYPE_TEXT_VARIATION_PASSWORD, is left as it is.
                if (InputType.TYPE_CLASS_TEXT == inputType) {
                    editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
                }
                InputMethodManager inputMethodManager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                // This toggles the soft keyboard rather than showing it outright, so the result
                // depends on whether the keyboard is already visible.
                inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_IMPLICIT_ONLY);
                return;
            default:
                this.fragment.textField.getEditText().setState(AndesTextfieldState.DISABLED);
                return;
        }
    }
}
