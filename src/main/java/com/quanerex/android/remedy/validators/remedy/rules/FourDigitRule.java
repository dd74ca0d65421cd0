/*
 * Rule that only checks while typing: validateTyping keeps the typed text and passes when it is
 * exactly four characters long, for example "1234" but not "123"; validate never passes and
 * getError is always empty.
 */
package com.quanerex.android.remedy.validators.remedy.rules;

import android.content.Context;

/**
 * Rule that validates that the user has typed 4 characters.
 */
public final class FourDigitRule implements ValidationRule {

    /**
     * The text to be checked.
     */
    public String text;

    @Override
    public final boolean validate(final String text,
                                  final Context context) {
        return false;
    }

    @Override
    public final boolean validateTyping(final String text,
                                        final Context context) {
        this.text = text;
        return this.text.length() == 4;
    }

    @Override
    public final String getError() {
        return "";
    }

    @Override
    public final String getText() {
        return this.text;
    }
}
