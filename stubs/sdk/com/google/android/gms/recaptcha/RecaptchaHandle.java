package com.google.android.gms.recaptcha;

/** Stand-in for the reCAPTCHA client's handle; the stand-in client never hands one out. */
public final class RecaptchaHandle {
}
