/*
 * Authentication event with no data, so its type alone is the signal.
 */
package com.quanerex.android.authentication;

public final class SmartLockSaveCredentialEvent extends AuthenticationBaseEvent {

    public SmartLockSaveCredentialEvent() {
        // Does nothing
    }
}
