package com.quanerex.android.login.event;

import android.net.Uri;

import com.quanerex.android.login.api.LoginRequestException;

/**
 * Posted on the EventBus when the login link's host ends on an error: the error and the
 * registration link the caller handed in, for whoever opened the login to show. The role of the
 * merged androidx.camera.core.impl.b0 that the login host uses.
 */
public final class LoginHostErrorEvent {
    public final boolean handled;
    public final Uri registrationUri;
    public final LoginRequestException error;

    public LoginHostErrorEvent(boolean handled, Uri registrationUri, LoginRequestException error) {
        this.handled = handled;
        this.registrationUri = registrationUri;
        this.error = error;
    }
}
