package com.google.android.gms.recaptcha;

import android.content.Context;

/**
 * Stand-in for Google's reCAPTCHA client entry point (play-services-recaptcha is not served by the
 * registry this build uses). Only the members the login screens call.
 */
public final class Recaptcha {
    private Recaptcha() {
    }

    public static RecaptchaClient getClient(Context context) {
        return new RecaptchaClient();
    }
}
