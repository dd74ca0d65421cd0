/*
 * Carries the entered identification value with its list of identification types, and exposes the
 * value as a labeled output keyed by challengeId. Validation follows the selection: while a type
 * is selected its validations replace the model's own, and the constructor selects the first type
 * whenever the list is non-empty.
 */
package com.quanerex.android.remedy.unified_onboarding.challenges.user_identification;

import com.quanerex.android.remedy.unified_onboarding.core.base.ValidationsModel;
import com.quanerex.android.remedy.unified_onboarding.core.output.LabeledOutput;
import com.quanerex.android.remedy.unified_onboarding.core.output.OutputIdentifiable;

import java.util.List;

public final class UserIdentificationModel extends ValidationsModel implements OutputIdentifiable, LabeledOutput {

    public final String challengeId;
    public final String type;
    public final String trackId;
    public final String title;
    public final String inputType;
    public final String errorIcon;
    public String value;
    public final String hint;
    public final String helper;
    public final List items;
    public UserIdentificationItem selectedItem;

    public UserIdentificationModel(String challengeId, String type, String trackId,
        List validations, String title, String inputType, String errorIcon,
        String value, String hint, String helper, List items) {
        super(validations);
        this.challengeId = challengeId;
        this.type = type;
        this.trackId = trackId;
        this.title = title;
        this.inputType = inputType;
        this.errorIcon = errorIcon;
        this.value = value;
        this.hint = hint;
        this.helper = helper;
        this.items = items;
        // items must not be null, since isEmpty is called on it; an empty list leaves selectedItem
        // null so the model's own validations apply. Elements must be UserIdentificationItem or
        // the cast throws ClassCastException.
        if (!items.isEmpty()) {
            selectedItem = (UserIdentificationItem) items.get(0);
        }
    }

    // The selected identification type brings its own validations
    @Override
    public final List getValidations() {
        // Example: built with two types and no later change, this returns the first type's list,
        // not the validations given to the constructor.
        return selectedItem != null ? selectedItem.validations : validations;
    }

    @Override
    public final String getLabel() {
        // The label is the raw entered value, null if none was given and none set since.
        return value;
    }

    @Override
    public final String getId() {
        return challengeId;
    }
}
