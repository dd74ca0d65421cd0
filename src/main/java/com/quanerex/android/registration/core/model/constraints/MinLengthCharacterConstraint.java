/*
 * Length floor check: empty or null text passes, and other text passes only with at least
 * minLength characters.
 */
package com.quanerex.android.registration.core.model.constraints;

import android.text.TextUtils;

import com.quanerex.android.commons.serialization.annotations.Model;

/**
 * MinLengthCharacterConstraint
 */
@Model
public class MinLengthCharacterConstraint extends Constraint {

    private static final long serialVersionUID = -8665855982045726020L;

    private final int minLength;

    public MinLengthCharacterConstraint(final String errorMessage, final String constraintType,
        final int minLength) {
        super(errorMessage, constraintType, minLength);
        this.minLength = minLength;
    }

    @Override
    public String toString() {
        final StringBuilder builder = new StringBuilder(super.toString());
        builder.append("Min length ").append(minLength);
        return builder.toString();
    }

    @Override
    public boolean validate(final String text) {
        // Empty text passes here. With minLength 5, "abc" (length 3) fails and "abcde" passes.
        return TextUtils.isEmpty(text) || (text.length() >= minLength);
    }
}
