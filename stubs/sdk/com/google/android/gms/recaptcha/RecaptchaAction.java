package com.google.android.gms.recaptcha;

/** Stand-in for the reCAPTCHA action: the name of what a token is asked for. */
public final class RecaptchaAction {
    public RecaptchaAction(String action) {
    }
}
