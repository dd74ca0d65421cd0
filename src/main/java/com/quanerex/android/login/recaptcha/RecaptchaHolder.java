package com.quanerex.android.login.recaptcha;

/**
 * Holds a screen's reCAPTCHA handle (b_2) once the client's init succeeds; null until then. The
 * role of the merged androidx.work.impl.model.l that the login screens use.
 */
public final class RecaptchaHolder {
    public Object b_2;

    /**
     * Reports a failed reCAPTCHA execution; the screen then submits without a token.
     */
    public final void reportFailure(Exception exception) {
        com.quanerex.android.commons.crashtracking.CrashTracker.notifyException(
            new com.quanerex.android.commons.crashtracking.TrackableException("Login: reCAPTCHA token could not be executed", exception));
    }
}
