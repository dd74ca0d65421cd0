/*
 * Holds the application and fetches a credential under a 1.5-second limit.
 */
package com.quanerex.android.authentication;

import android.app.Application;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

import kotlinx.coroutines.TimeoutKt;

public final class CredentialRequest2 {

    public final Application application;

    public CredentialRequest2(final Application applicationContext) {
        LandingUtils.checkNotNullParameter(applicationContext, "applicationContext");
        this.application = applicationContext;
    }

    /**
     * Suspends for at most 1500 ms; withTimeout throws TimeoutCancellationException if
     * CredentialRequest$getCredential$2 has not finished by then.
     */
    public final Object getCredential(final kotlin.coroutines.Continuation continuation) {
        return TimeoutKt.withTimeout(1500L, new CredentialRequest$getCredential$2(this, null), continuation);
    }
}
