/*
 * Data for one text input: id, type, track id, title, input type, hint, helper text,
 * capital-letters flag and starting value. Validations are handed to ValidationsModel. As a
 * LabeledOutput it reports its id and its mutable currentValue as the label.
 */
package com.quanerex.android.remedy.unified_onboarding.challenges.single_input;

import com.quanerex.android.remedy.unified_onboarding.core.base.ValidationsModel;
import com.quanerex.android.remedy.unified_onboarding.core.output.LabeledOutput;

import java.util.List;

public final class SingleInputModel extends ValidationsModel implements LabeledOutput {
    public final boolean capitalLetters;
    /**
     * The only mutable field. Value keeps the starting text, and getLabel reports currentValue, so
     * writing here changes the label output.
     */
    public String currentValue;
    public final String helper;
    public final String hint;
    public final String id;
    public final String inputType;
    public final String title;
    public final String trackId;
    public final String type;
    public final String value;

    @Override
    public final String getId() {
        return this.id;
    }

    @Override
    public final String getLabel() {
        return this.currentValue;
    }

    public SingleInputModel(String id, String type, String trackId, List validations, String title, String inputType, String value, String hint, String helper, boolean capitalLetters) {
        super(validations);
        this.id = id;
        this.type = type;
        this.trackId = trackId;
        this.title = title;
        this.inputType = inputType;
        this.value = value;
        this.hint = hint;
        this.helper = helper;
        this.capitalLetters = capitalLetters;
        // Starts equal to value, so an input never written to reports its starting value as its
        // label. A null value gives a null label.
        this.currentValue = value;
    }
}
