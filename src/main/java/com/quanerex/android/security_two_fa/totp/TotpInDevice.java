/*
 * Reports whether an app with a fixed package name is installed and launchable, by asking
 * PackageManager for its launch intent through a shared singleton.
 */
package com.quanerex.android.security_two_fa.totp;

import android.content.Context;
import android.content.pm.PackageManager;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class TotpInDevice {
    public static final TotpInDevice INSTANCE = new TotpInDevice();

    public final boolean isAuthenticatorInstalled(Context context) {
        LandingUtils.checkParameterNotNull(context, "context");
        PackageManager packageManager = context.getPackageManager();
        // getLaunchIntentForPackage returns null for a missing package or one with no launcher
        // activity, so both give false, as a null PackageManager does.
        return (packageManager != null ? packageManager.getLaunchIntentForPackage("com.google.android.apps.authenticator2") : null) != null;
    }
}
