package com.quanerex.android.login.recaptcha;

/**
 * Holds a screen's reCAPTCHA handle (b_2) once the client's init succeeds; null until then. The
 * role of the merged androidx.work.impl.model.l that the login screens use.
 */
public final class RecaptchaHolder {
    public Object b_2;
}
