package com.google.android.gms.recaptcha;

/** Stand-in for the reCAPTCHA result: the token of one execution. */
public final class RecaptchaResultData {
    private final String tokenResult;

    public RecaptchaResultData(String tokenResult) {
        this.tokenResult = tokenResult;
    }

    public String getTokenResult() {
        return tokenResult;
    }
}
