/*
 * Builds the lookup table a switch over HubErrorType uses, translating each type's ordinal into a
 * case number.
 */
package com.quanerex.android.hub.ui.activity;

import com.quanerex.android.hub.data.model.ErrorResponse;

public abstract class HubErrorTypeMapping {

    // Maps each error type's ordinal to its switch case index.
    public static final int[] $SwitchMap$com$mercadolibre$android$hub$data$model$ErrorResponse$Companion$HubErrorType;

    static {
        // Sized by the live enum, so every type has a slot; unset slots stay 0, which selects the
        // default branch.
        int[] mapping = new int[ErrorResponse.HubErrorType.values().length];
        try {
            // Only CONNECTION_ERROR gets case 1. If that constant is absent from the enum at
            // runtime, NoSuchFieldError leaves its slot at 0 instead of failing class
            // initialization.
            mapping[ErrorResponse.HubErrorType.CONNECTION_ERROR.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$mercadolibre$android$hub$data$model$ErrorResponse$Companion$HubErrorType = mapping;
    }
}
