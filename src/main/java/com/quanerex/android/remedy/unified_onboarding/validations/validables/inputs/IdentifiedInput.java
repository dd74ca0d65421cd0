/*
 * Holds an identifier fixed at construction and returns it from getId. The getter is final, so
 * subclasses such as TextInput keep this id.
 */
package com.quanerex.android.remedy.unified_onboarding.validations.validables.inputs;

import com.quanerex.android.remedy.unified_onboarding.core.output.OutputIdentifiable;

/**
 * Implementation of {@link OutputIdentifiable}
 */
public class IdentifiedInput implements OutputIdentifiable {

    public final String identifier;

    public IdentifiedInput(String id) {
        identifier = id;
    }

    @Override
    public final String getId() {
        return identifier;
    }
}
