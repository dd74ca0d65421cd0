/*
 * Turns androidx BiometricPrompt results into listener events and failure reports, and resets the
 * static showing flag when a prompt ends. The listener is one-shot: an error or a success clears
 * it, so later results are ignored. A non-matching attempt keeps the listener and calls onCancel,
 * leaving the prompt open.
 */
package com.quanerex.android.userbiometric;

import androidx.annotation.NonNull;
import androidx.biometric.BiometricPrompt;

import com.quanerex.android.userbiometric.interfaces.BiometricCallback;
import com.quanerex.android.userbiometric.interfaces.BiometricEventListener;

public final class BiometricPromptCallback extends BiometricPrompt.AuthenticationCallback {
    public BiometricEventListener listener;
    public final com.quanerex.android.security_two_fa.totpinapp.security.RequestSigner security;
    public final BiometricCallback successListener;

    public BiometricPromptCallback(@NonNull final BiometricEventListener listener, @NonNull final com.quanerex.android.security_two_fa.totpinapp.security.RequestSigner security) {
        this.listener = listener;
        this.security = security;
        this.successListener = null;
    }

    @Override
    public final void onAuthenticationError(final int error, @NonNull final CharSequence message) {
        // Cleared before the null check, so a later prompt can be shown even after the listener
        // was released.
        BiometricPromptSession.showing = false;
        if (listener == null) {
            return;
        }
        security.trackBiometricFailure("biometrics", error, "PROMPT_ERROR").send();

        // Maps the prompt error code to the result reported to the listener
        final int attemps;
        // Example: codes 7 and 9 become 7, the value the activity's controller treats as a
        // lockout. 13 becomes 415, the same result the sheet's change-method button reports. 1 to
        // 4 become 501, and anything else becomes 0.
        switch (error) {
        case 1:
        case 2:
        case 3:
        case 4:
            attemps = 501;
            break;
        case 7:
        case 9:
            attemps = 7;
            break;
        case 13:
            attemps = 415;
            break;
        default:
            attemps = 0;
        }

        listener.onAttemptsChanged(attemps);
        listener = null;
    }

    @Override
    public final void onAuthenticationFailed() {
        if (listener == null) {
            return;
        }
        // The listener is not cleared here, so further attempts on the same prompt are still
        // reported.
        listener.onCancel();
        security.trackBiometricFailure("biometrics", 123, "PROMPT_FAILED").send();
    }

    @Override
    public final void onAuthenticationSucceeded(@NonNull final BiometricPrompt.AuthenticationResult result) {
        BiometricPromptSession.showing = false;
        final BiometricPrompt.CryptoObject crypto = result.getCryptoObject();
        if (successListener != null) {
            successListener.onComplete();
        }

        if (listener == null) {
            return;
        }

        // The prompt's authentication type is passed on as the step value.
        listener.onStepChanged(result.getAuthenticationType());
        listener = null;
    }
}
