/*
 * Hands out the Google Play services reCAPTCHA client for a given context through
 * Recaptcha.getClient.
 */
package com.quanerex.android.security.attestation.recaptcha.provider;

import android.content.Context;

import com.google.android.gms.recaptcha.Recaptcha;
import com.google.android.gms.recaptcha.RecaptchaClient;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class RecaptchaProvider {
    public final RecaptchaClient getClient(Context context) {
        LandingUtils.checkParameterNotNull(context, "context");
        return Recaptcha.getClient(context);
    }
}
