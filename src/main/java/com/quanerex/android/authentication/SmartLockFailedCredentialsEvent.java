/*
 * Authentication event carrying an integer failure code, set once at construction.
 */
package com.quanerex.android.authentication;

public final class SmartLockFailedCredentialsEvent extends AuthenticationBaseEvent {
    public final int failureCode;

    public SmartLockFailedCredentialsEvent(final int failureCode) {
        this.failureCode = failureCode;
    }
}
