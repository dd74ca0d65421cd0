/*
 * Runnable that performs one deferred action on a CustomTextField, chosen by mode: 0 moves the
 * cursor to the end of the text, and any other mode asks the input method service to show the soft
 * keyboard for the field's edit text. Nothing happens until run() is called, for example after
 * being posted to a view or handler.
 */
package com.quanerex.android.registration.core.view.custom;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

public final class DelayedFieldAction implements Runnable {
    public final int mode;
    public final CustomTextField target;

    public DelayedFieldAction(CustomTextField target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                // Move the cursor to the end of the text
                CustomTextField customTextField = target;
                customTextField.textField.getEditText().setSelection(customTextField.getText().length());
                return;
            // Every mode other than 0 lands here, not only 1.
            default:
                // Show the soft keyboard for the field
                CustomTextField customTextField2 = target;
                ((InputMethodManager) customTextField2.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                        .showSoftInput(customTextField2.textField.getEditText(), 0);
                return;
        }
    }
}
