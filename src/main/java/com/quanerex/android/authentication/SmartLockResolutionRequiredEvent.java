/*
 * Authentication event carrying a ResolvableApiException, from which a caller can start the
 * resolution that the exception describes.
 */
package com.quanerex.android.authentication;

import com.google.android.gms.common.api.ResolvableApiException;

public final class SmartLockResolutionRequiredEvent extends AuthenticationBaseEvent {

    public final ResolvableApiException resolutionException;

    public SmartLockResolutionRequiredEvent(ResolvableApiException resolutionException) {
        this.resolutionException = resolutionException;
    }
}
