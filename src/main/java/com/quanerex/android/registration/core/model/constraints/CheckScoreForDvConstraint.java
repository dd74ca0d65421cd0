/*
 * Empty or null text passes; any other text must split on '-' into exactly two parts whose second
 * part is one character long.
 */
package com.quanerex.android.registration.core.model.constraints;

import android.text.TextUtils;

/**
 * CheckScoreForDvConstraint
 */
public class CheckScoreForDvConstraint extends Constraint {

    private static final long serialVersionUID = -5693237005973641672L;

    public CheckScoreForDvConstraint(String errorMessage, String type) {
        super(errorMessage, type, "");
    }

    @Override
    public boolean validate(String text) {
        boolean result = true;
        if (TextUtils.isEmpty(text)) {
            return result;
        }
        // String.split drops trailing empty parts, so "1234-" gives one part and fails, while
        // "1234-5" passes.
        final String[] split = text.split("-");

        return split.length == 2 && split[1].length() == 1;
    }
}
