package com.quanerex.android.remedy.unified_onboarding.challenges.user_identification;

import com.quanerex.android.remedy.unified_onboarding.core.model.ValidationModel;

import java.util.List;

/**
 * One identification type that the user can pick: its hint, label and value, and the validations
 * of the number entered while it is selected.
 */
public final class UserIdentificationItem {

    public final String hint;
    public final String label;
    public final String value;
    public final List<ValidationModel> validations;

    public UserIdentificationItem(String hint, String label, String value, List<ValidationModel> validations) {
        this.hint = hint;
        this.label = label;
        this.value = value;
        this.validations = validations;
    }

    /** The type as the spinner shows it. */
    @Override
    public final String toString() {
        return label;
    }
}
