/*
 * Screen state that holds an ErrorType, which toState turns into a concrete error state: NETWORK
 * gives the shared NetworkErrorState singleton, and SERVICE gives a new ServiceErrorState.
 */
package com.tortadex.android.charlie_toolkit.model;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

import kotlin.NoWhenBranchMatchedException;

public final class ErrorTypeState extends ScreenState {
    public final ScreenState.ErrorType errorType;

    public final ScreenState toState() {
        ScreenState.ErrorType errorType = this.errorType;
        ScreenState screenState;
        switch (errorType) {
            case NETWORK:
                screenState = NetworkErrorState.instance;
                break;
            case SERVICE:
                // Mask 3 sets both bits, so the null argument is ignored and code and message take
                // their defaults.
                screenState = new ServiceErrorState(null, 3);
                break;
            // Reached only by an ErrorType constant that has no case above.
            default:
                throw new NoWhenBranchMatchedException();
        }
        return screenState;
    }

    public ErrorTypeState(ScreenState.ErrorType errorType) {
        LandingUtils.checkParameterNotNull(errorType, "error");
        this.errorType = errorType;
    }
}
