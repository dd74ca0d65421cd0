/*
 * Carries the typed identifier and an optional recaptcha session; the one-argument constructor
 * leaves the session null, so attachRecaptchaSession skips it.
 */
package com.quanerex.android.login;

public final class LoginInput {
    public final String input;
    public final com.facebook.share.internal.c0 recaptchaSession;

    public LoginInput(String input) {
        this.input = input;
        this.recaptchaSession = null;
    }

    public LoginInput(String input, com.facebook.share.internal.c0 recaptchaSession) {
        this.input = input;
        this.recaptchaSession = recaptchaSession;
    }

}
