package com.quanerex.android.authchallenges.phonevalidation.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * The code field's watcher on the code screen (the role of the merged text watcher that the screen
 * named): once the field holds as many digits as the code's length, the verifying delay starts
 * and the field shows the verifying state; the code is then sent when the delay ends.
 */
public final class PVCodeTextWatcher implements TextWatcher {
    public final BasePVCodeValidationActivity activity;

    public PVCodeTextWatcher(BasePVCodeValidationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable text) {
        if (text != null && text.length() == activity.getViewModel().getAttemptsLeft()) {
            new BasePVCodeValidationActivityCodeValidationCallback(activity).invoke();
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
    }
}
