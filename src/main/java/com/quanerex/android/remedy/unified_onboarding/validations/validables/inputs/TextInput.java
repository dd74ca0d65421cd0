package com.quanerex.android.remedy.unified_onboarding.validations.validables.inputs;

import com.quanerex.android.remedy.unified_onboarding.core.output.LabeledOutput;

/**
 * The Text Input validable.
 */
@SuppressWarnings("unused")
public final class TextInput extends IdentifiedInput implements LabeledOutput {

    /**
     * Build an instance of TextInput
     *
     * @param componentId The identifier of the component
     */
    public TextInput(String componentId) {
        super(componentId);
    }

    @Override
    public final String getLabel() {
        // Always null, so a regular-expression rule on this input passes without any matching.
        return null;
    }
}
