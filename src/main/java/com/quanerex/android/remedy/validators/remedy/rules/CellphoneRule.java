package com.quanerex.android.remedy.validators.remedy.rules;

import android.content.Context;

import com.tortadex.driver.R;

/**
 * Validates while typing that a cellphone number has
 * between 6 and 10 characters.
 *
 * <p>If validation fails, {@link #getError()} returns a
 * localized error message (empty for an empty input), and
 * {@link #getText()} returns the checked text.
 */
public final class CellphoneRule implements ValidationRule {

    public String error;
    public String text;

    @Override
    public final boolean validateTyping(final String text,
                                        final Context context) {
        this.text = text;
        // Empty input fails with an empty error, so no message is shown.
        if (text.isEmpty()) {
            error = "";
            return false;
        }

        // Both bounds are inclusive, and characters of any kind count, so "12-345" passes.
        final boolean isValid = this.text.length() <= 10 && this.text.length() >= 6;
        if (!isValid) {
            error = context.getString(R.string.remedy_error_manual_input_wrong_cellphone);
            return false;
        }
        return true;
    }

    @Override
    public final boolean validate(final String text,
                                  final Context context) {
        // This always fails. The rule works only through validateTyping.
        return false;
    }

    @Override
    public final String getError() {
        return error;
    }

    @Override
    public final String getText() {
        return this.text;
    }
}
