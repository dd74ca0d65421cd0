package com.quanerex.android.security.security_preferences;

import androidx.biometric.BiometricPrompt;

/**
 * The way a screen-lock check was passed, as tracked in screenlock_method_used. getByCode takes
 * the BiometricPrompt authentication type that the lock screen returns as SCREENLOCK_METHOD_USED
 * (-1 when there is none).
 */
public enum ValidationMethod {
    NONE,
    DEVICE_CREDENTIAL,
    BIOMETRIC,
    FACETEC;

    public static String getByCode(int code) {
        if (code == BiometricPrompt.AUTHENTICATION_RESULT_TYPE_DEVICE_CREDENTIAL) {
            return DEVICE_CREDENTIAL.toString();
        }
        if (code == BiometricPrompt.AUTHENTICATION_RESULT_TYPE_BIOMETRIC) {
            return BIOMETRIC.toString();
        }
        return NONE.toString();
    }
}
