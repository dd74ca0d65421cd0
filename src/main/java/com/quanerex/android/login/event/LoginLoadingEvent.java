/*
 * Login loading event made of a type string plus, for failures, the LoginRequestException.
 * LoginLoadingEventHandler switches on the type and reads error in its login_error branch.
 */
package com.quanerex.android.login.event;

import androidx.camera.core.processing.i;

import com.quanerex.android.login.api.LoginRequestException;

public final class LoginLoadingEvent {

    public final String eventType;
    public final LoginRequestException error;

    /**
     * error stays null for events built from a type string alone.
     */
    public LoginLoadingEvent(String eventType) {
        this.eventType = eventType;
        error = null;
    }

    public LoginLoadingEvent(LoginRequestException error) {
        eventType = "login_error";
        this.error = error;
    }

    @Override
    public String toString() {
        StringBuilder r = unnamed.CameraOptionsHelper.createStringBuilder("LoginLoadingEvent{eventType=");
        return i.k(r, eventType, '}');
    }
}
