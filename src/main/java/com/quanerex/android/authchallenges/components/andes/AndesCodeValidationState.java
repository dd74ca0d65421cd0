/*
 * Lists the five states of the code validation component and maps each one to a shared
 * configuration singleton that supplies the colours, icon and label formatting for that state.
 */
package com.quanerex.android.authchallenges.components.andes;

import kotlin.NoWhenBranchMatchedException;

/**
 * AndesCodeValidationState
 * States of the Andes code validation component.
 */
public enum AndesCodeValidationState {

    IDLE,
    ERROR,
    DISABLED,
    READONLY,
    SUCCESS;


    private AndesCodeValidationStateConfig getAndesCodeValidationState() {
        // Every constant has a case, so the default branch that throws
        // NoWhenBranchMatchedException is reached only if a constant is added without a matching
        // case.
        switch (this) {
            case SUCCESS:
                return AndesSuccessCodeValidationState.INSTANCE;
            case READONLY:
                return AndesReadonlyCodeValidationState.INSTANCE;
            case DISABLED:
                return AndesDisabledCodeValidationState.INSTANCE;
            case ERROR:
                return AndesErrorCodeValidationState.INSTANCE;
            case IDLE:
                return AndesIdleCodeValidationState.INSTANCE;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    public final AndesCodeValidationStateConfig getState$authchallenges_mercadolibreRelease() {
        return getAndesCodeValidationState();
    }
}
