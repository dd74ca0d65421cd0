/*
 * Delivers login results to the AuthenticationManager: type 0 forwards the returned bytes as a
 * LOGIN single sign-on notification, and any other type logs the EnrollmentError and sends the
 * same LOGIN notification with null bytes, so listeners see null on failure.
 */
package com.quanerex.android.authentication;

import com.quanerex.android.authentication_enrollment.domain.error.EnrollmentError;
import com.quanerex.android.commons.logging.Logger2;

import kotlin.jvm.functions.Function1;

public final class LoginCallback implements Function1 {
    public final int callbackType;
    public final AuthenticationManager owner;

    public LoginCallback(AuthenticationManager authenticationManager, int i) {
        this.callbackType = i;
        this.owner = authenticationManager;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.callbackType) {
            case 0:
                this.owner.notifySingleSignOn(SingleSignOnAction.LOGIN, (byte[]) obj);
                return null;
            default:
                EnrollmentError error = (EnrollmentError) obj;
                error.getMessage();
                Logger2.debug(this.owner);
                this.owner.notifySingleSignOn(SingleSignOnAction.LOGIN, null);
                return null;
        }
    }
}
