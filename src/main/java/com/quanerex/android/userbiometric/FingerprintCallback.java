/*
 * Receives FingerprintManager scan events and passes them as integer results to the
 * BiometricEventListener in callback, which the mode 1 AuthStateController sets to itself. Errors
 * end the exchange by clearing callback, so later events are ignored; help and failed-match events
 * keep it. Errors are reported through Melidata2, and help and failures through the RequestSigner.
 */
package com.quanerex.android.userbiometric;

import android.hardware.fingerprint.FingerprintManager;

import androidx.annotation.NonNull;

import com.quanerex.android.melidata.Melidata2;
import com.quanerex.android.userbiometric.interfaces.BiometricCallback;
import com.quanerex.android.userbiometric.interfaces.BiometricEventListener;

import java.util.Arrays;
import java.util.Objects;

/**
 * Default implementation of the {@link FingerprintManager.AuthenticationCallback}, focusing
 * as a forwarder of any callback as well being the handler of sessionID integrity
 */
public final class FingerprintCallback extends FingerprintManager.AuthenticationCallback {
    /**
     * Null until a controller registers, and null again after an error or a success that reports
     * step 2.
     */
    public BiometricEventListener callback = null;
    public final BiometricCallback successListener;
    /**
     * Checked on success: -1 matches a result without a crypto object; otherwise it must equal the
     * crypto object's hash code.
     */
    public int failureCount;
    public final com.quanerex.android.security_two_fa.totpinapp.security.RequestSigner security;

    public FingerprintCallback(@NonNull final com.quanerex.android.security_two_fa.totpinapp.security.RequestSigner security) {
        this.security = security;
        this.successListener = null;
    }

    @Override
    public final void onAuthenticationError(final int errorCode, final CharSequence errString) {
        if (callback == null) {
            return;
        }
        final com.quanerex.android.security_two_fa.totpinapp.security.RequestSigner security = this.security;
        final String message = errString.toString();
        Objects.requireNonNull(security);
        Melidata2.trackEvent("/screenlock/biometrics/failure").withData("os_status", "biometrics")
            .withData("error_msg_id", Integer.valueOf(errorCode)).withData("error_msg", message)
            .withData("error_type", "BIOMETRIC_DIALOG_ERROR").send();
        // Same grouping as BiometricPromptCallback: hardware, processing, timeout and space errors
        // give 501, both lockouts give 7, and anything else gives 0.
        switch (errorCode) {
        case FingerprintManager.FINGERPRINT_ERROR_HW_UNAVAILABLE:
        case FingerprintManager.FINGERPRINT_ERROR_UNABLE_TO_PROCESS:
        case FingerprintManager.FINGERPRINT_ERROR_TIMEOUT:
        case FingerprintManager.FINGERPRINT_ERROR_NO_SPACE:
            callback.onAttemptsChanged(501);
            break;
        case FingerprintManager.FINGERPRINT_ERROR_LOCKOUT:
        case FingerprintManager.FINGERPRINT_ERROR_LOCKOUT_PERMANENT:
            callback.onAttemptsChanged(7);
            break;
        default:
            callback.onAttemptsChanged(0);
        }
        callback = null;
    }

    @Override
    public final void onAuthenticationHelp(final int helpCode, final CharSequence helpString) {
        if (callback == null) {
            return;
        }

        // Dirty or insufficient images give 401, which the sheet shows as the dirty-sensor text;
        // any other help code gives 400, the recoverable-error text. The scan goes on in both
        // cases.
        if (Arrays.asList(
            FingerprintManager.FINGERPRINT_ACQUIRED_IMAGER_DIRTY,
            FingerprintManager.FINGERPRINT_ACQUIRED_INSUFFICIENT
        ).contains(helpCode)) {
            callback.onAttemptsChanged(401);
            security.trackBiometricFailure("biometrics", 401, "BIOMETRIC_DIALOG_HELP").send();
        } else {
            callback.onAttemptsChanged(400);
            security.trackBiometricFailure("biometrics", 400, "BIOMETRIC_DIALOG_HELP").send();
        }
    }

    @Override
    public final void onAuthenticationFailed() {
        if (callback == null) {
            return;
        }
        security.trackBiometricFailure("biometrics", 123, "BIOMETRIC_DIALOG_FAILED").send();
        // Reaches the sheet's onCancel, which shows the not-matching text.
        callback.onCancel();
    }

    @Override
    public final void onAuthenticationSucceeded(final FingerprintManager.AuthenticationResult result) {
        final FingerprintManager.CryptoObject crypto = result.getCryptoObject();
        if (crypto != null) {
            crypto.getSignature();
        }
        if (successListener != null) {
            successListener.onComplete();
        }
        if (callback == null) {
            return;
        }
        // Example: no crypto object with failureCount -1 reports step 2 and clears callback. No
        // crypto object with failureCount 0 reports nothing and leaves callback set.
        final boolean shouldFallback =
            (result.getCryptoObject() == null && failureCount == -1)
                || (result.getCryptoObject() != null && failureCount == result.getCryptoObject().hashCode());
        if (shouldFallback) {
            callback.onStepChanged(2);
            callback = null;
        }
    }
}
