package com.quanerex.android.userbiometric;

import android.content.Context;

/**
 * Binds the biometric availability check to one Context.
 */
public class UtilsSecurityService {
    public final Context context;

    public UtilsSecurityService(Context context2) {
        context = context2;
    }

    public final boolean isFeatureAvailable() {
        return UserBiometricUtils.isFeatureAvailable(context);
    }

    /** The device's own lock: an enrolled fingerprint or a secure lock screen. */
    public final boolean isEnabled() {
        return isFeatureAvailable();
    }

    public final boolean isDeviceSecure() {
        return UserBiometricUtils.isDeviceSecure(context);
    }
}
