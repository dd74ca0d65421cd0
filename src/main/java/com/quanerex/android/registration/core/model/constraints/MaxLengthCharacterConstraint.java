/*
 * Length ceiling check: empty or null text passes, and any other text passes when its length is at
 * most maxLength.
 */
package com.quanerex.android.registration.core.model.constraints;

import android.text.TextUtils;

import com.quanerex.android.commons.serialization.annotations.Model;

/**
 * MaxLengthCharacterConstraint
 */
@Model
public class MaxLengthCharacterConstraint extends Constraint {

    private static final long serialVersionUID = 5947907859577407763L;
    private final int maxLength;

    public MaxLengthCharacterConstraint(final String errorMessage, final String constraintType,
        final int maxLength) {
        super(errorMessage, constraintType, maxLength);
        // maxLength is kept here for validate and is also boxed into the base value, so getValue
        // returns it too.
        this.maxLength = maxLength;
    }

    @Override
    public String toString() {
        final StringBuilder builder = new StringBuilder(super.toString());
        // Appended with no separator, giving text like Constraint{...}Max length 8.
        builder.append("Max length ").append(maxLength);
        return builder.toString();
    }

    @Override
    public boolean validate(final String text) {
        return (TextUtils.isEmpty(text)) || (text.length() <= maxLength);
    }
}
