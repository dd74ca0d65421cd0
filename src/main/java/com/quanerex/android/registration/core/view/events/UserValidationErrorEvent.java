/*
 * Event whose only field, errorCode, is set to StatusCodes.SUCCESS by the no-argument constructor,
 * so every instance carries that same code.
 */
package com.quanerex.android.registration.core.view.events;

import com.quanerex.android.registration.core.networking.StatusCodes;

public final class UserValidationErrorEvent {

    public final Integer errorCode;

    public UserValidationErrorEvent() {
        errorCode = StatusCodes.SUCCESS;
    }

    @Override
    public String toString() {
        return "UserValidationErrorEvent{" +
                "errorMessage='" + null + '\'' +
                ", errorCode=" + errorCode +
                '}';
    }
}
