/*
 * Authentication event carrying one Play Services Credential, set at construction and exposed as a
 * public field.
 */
package com.quanerex.android.authentication;

import com.google.android.gms.auth.api.credentials.Credential;

public final class SmartLockSingleCredentialEvent extends AuthenticationBaseEvent {

    public final Credential credential;

    public SmartLockSingleCredentialEvent(Credential credential) {
        this.credential = credential;
    }
}
