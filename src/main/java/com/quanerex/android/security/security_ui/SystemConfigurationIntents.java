package com.quanerex.android.security.security_ui;

import android.content.Context;
import android.content.Intent;
import android.hardware.biometrics.BiometricManager;
import android.os.Build;
import android.provider.Settings;

/**
 * The device's settings screens that the security screens send the user to. Each intent is null
 * when no activity of the device handles it.
 */
public final class SystemConfigurationIntents {

    public final Context context;

    public SystemConfigurationIntents(Context context) {
        this.context = context;
    }

    /** The enrollment of a biometric (a fingerprint before API 30). */
    public Intent enrollFingerprintIntent() {
        Intent intent = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
            ? new Intent(Settings.ACTION_BIOMETRIC_ENROLL).putExtra(Settings.EXTRA_BIOMETRIC_AUTHENTICATORS_ALLOWED, BiometricManager.Authenticators.BIOMETRIC_STRONG)
            : new Intent(Settings.ACTION_FINGERPRINT_ENROLL);
        return resolved(intent);
    }

    /** The security settings, where the device's screen lock is set up. */
    public Intent securitySettingsIntent() {
        return resolved(new Intent(Settings.ACTION_SECURITY_SETTINGS));
    }

    private Intent resolved(Intent intent) {
        return intent.resolveActivity(context.getPackageManager()) != null ? intent : null;
    }
}
