/*
 * Reports fingerprint readiness by querying FingerprintManager in a fixed order. A missing service
 * gives ERROR, absent hardware gives NOT_AVAILABLE_FOR_HARDWARE, and otherwise the result depends
 * on whether any fingerprint is enrolled.
 */
package com.quanerex.android.security.biometrics_ui;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;

@Deprecated
final class DeviceSecurityFeatureManager {
    @Deprecated
    public static DeviceSecurityFeatureStatus getFingerprintStatus(Context context) {
        FingerprintManager fingerprintManager = context.getSystemService(FingerprintManager.class);
        // getSystemService returns null when the service is not available on the device.
        if (fingerprintManager == null) {
            return DeviceSecurityFeatureStatus.ERROR;
        }
        if (!fingerprintManager.isHardwareDetected()) {
            return DeviceSecurityFeatureStatus.NOT_AVAILABLE_FOR_HARDWARE;
        }
        return fingerprintManager.hasEnrolledFingerprints() ? DeviceSecurityFeatureStatus.ENABLED : DeviceSecurityFeatureStatus.DISABLED;
    }
}
