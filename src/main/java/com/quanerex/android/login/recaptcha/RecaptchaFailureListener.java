package com.quanerex.android.login.recaptcha;


import com.google.android.gms.tasks.OnFailureListener;
import com.quanerex.android.login.PlatformStyler;

/**
 * This class represent the failure case when an error occurs getting a token from ReCaptcha
 */
public final class RecaptchaFailureListener implements OnFailureListener {

    public final PlatformStyler loginCallback;

    public final RecaptchaHolder tokenClient;

    public RecaptchaFailureListener(RecaptchaHolder errorHandler, PlatformStyler callback) {

        this.tokenClient = errorHandler;
        this.loginCallback = callback;
    }

    @Override
    public final void onFailure(Exception exception) {
        // The exception is reported to tokenClient first, then loginCallback gets the fixed marker
        // token_execute_failure in place of a token.
        this.tokenClient.reportFailure(exception);
        this.loginCallback.launchUrl("token_execute_failure");
    }
}
