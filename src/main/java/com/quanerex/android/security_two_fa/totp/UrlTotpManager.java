/*
 * Answers the same installed-app question by delegating to the TotpInDevice singleton after
 * checking the context argument.
 */
package com.quanerex.android.security_two_fa.totp;

import android.content.Context;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class UrlTotpManager {
    public final boolean isAuthenticatorInstalled$totp_release(Context context) {
        LandingUtils.checkParameterNotNull(context, "context");
        return TotpInDevice.INSTANCE.isAuthenticatorInstalled(context);
    }
}
