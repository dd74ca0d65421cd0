/*
 * Rejects null or empty text and accepts anything else.
 */
package com.quanerex.android.registration.core.model.constraints;

import android.text.TextUtils;

import com.quanerex.android.commons.serialization.annotations.Model;

/**
 * RequiredConstraint
 */
@Model
public class RequiredConstraint extends Constraint {

    private static final long serialVersionUID = -1748635900612693812L;

    public RequiredConstraint(final String errorMessage, final String constraintType,
        final Boolean requiredValue) {
        // requiredValue is only stored as the base value. validate does not read it, so false
        // still rejects empty text.
        super(errorMessage, constraintType, requiredValue);
    }

    @Override
    public boolean validate(final String text) {
        return !TextUtils.isEmpty(text);
    }
}
