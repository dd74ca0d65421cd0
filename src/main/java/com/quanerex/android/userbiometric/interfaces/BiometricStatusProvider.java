/*
 * Queries biometric attempts, enrollment, lock, support and prompt requirements, and resets that
 * state.
 */
package com.quanerex.android.userbiometric.interfaces;

public interface BiometricStatusProvider {
    int getAttempts();

    boolean isFingerprintEnrolled();

    boolean isLocked();

    boolean isSupported();

    void reset();

    boolean allowsLegacyBiometricPrompt();

    boolean isAuthenticationRequired();
}
