package com.quanerex.android.userbiometric;

import androidx.biometric.BiometricPrompt;

/**
 * The BiometricPrompt that an activity opened, with the prompt info, the callback and the crypto
 * helper it was opened with. {@link #showing} is true while a prompt is on screen, so that only
 * one is shown at a time.
 */
public final class BiometricPromptSession {
    public static boolean showing;

    public final BiometricPrompt prompt;
    public final BiometricPrompt.PromptInfo promptInfo;
    public final BiometricPrompt.AuthenticationCallback callback;
    public final CryptoUtils cryptoUtils;

    public BiometricPromptSession(BiometricPrompt prompt, BiometricPrompt.PromptInfo promptInfo,
                                  BiometricPrompt.AuthenticationCallback callback, CryptoUtils cryptoUtils) {
        this.prompt = prompt;
        this.promptInfo = promptInfo;
        this.callback = callback;
        this.cryptoUtils = cryptoUtils;
    }
}
