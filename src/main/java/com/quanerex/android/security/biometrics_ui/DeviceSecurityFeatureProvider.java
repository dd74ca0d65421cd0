/*
 * Refreshes two static status strings from the fingerprint manager and the KeyguardManager, then
 * exposes them as an object, a map or a JSON string. Each public getter calls refreshStatuses
 * first, so it reports the device state at call time. The fields are static, so every instance
 * shares them.
 */
package com.quanerex.android.security.biometrics_ui;

import android.app.KeyguardManager;
import android.content.Context;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

@Deprecated
public class DeviceSecurityFeatureProvider {
    /**
     * Holds "" until refreshStatuses first runs; afterwards it holds a lowercase status name.
     */
    public static String fingerprintStatus = "";
    public static String pinPasswordPatternStatus = "";

    public final void refreshStatuses(Context context) {
        String lowerCase;
        // Statuses are enum names lowercased in the root locale, so ENABLED becomes "enabled".
        fingerprintStatus = DeviceSecurityFeatureManager.getFingerprintStatus(context).toString().toLowerCase(Locale.ROOT);
        KeyguardManager keyguardManager = context.getSystemService(KeyguardManager.class);
        if (keyguardManager == null) {
            // No KeyguardManager gives "error" for the lock status.
            lowerCase = DeviceSecurityFeatureStatus.ERROR.toString().toLowerCase(Locale.ROOT);
        } else {
            // Only when both the device and the keyguard report insecure is the status "disabled";
            // either one being secure gives "enabled_pin_or_password_or_pattern".
            if (!keyguardManager.isDeviceSecure() && !keyguardManager.isKeyguardSecure()) {
                lowerCase = DeviceSecurityFeatureStatus.DISABLED.toString().toLowerCase(Locale.ROOT);
            } else {
                lowerCase = DeviceSecurityFeatureStatus.ENABLED_PIN_OR_PASSWORD_OR_PATTERN.toString().toLowerCase(Locale.ROOT);
            }
        }
        pinPasswordPatternStatus = lowerCase;
    }

    @Deprecated
    public DeviceSecurityStatusInfo getStatusInfo(Context context) {
        refreshStatuses(context);
        return new DeviceSecurityStatusInfo(fingerprintStatus, pinPasswordPatternStatus);
    }

    @Deprecated
    public Map<String, String> getStatusInfoMap(Context context) {
        refreshStatuses(context);
        HashMap<String, String> hashMap = new HashMap<>();
        // These keys match DeviceSecurityStatusInfo's SerializedName values, so the map and the
        // JSON form use the same names.
        hashMap.put("fingerprint_status", fingerprintStatus);
        hashMap.put("pin_password_pattern_status", pinPasswordPatternStatus);
        return hashMap;
    }

    @Deprecated
    public String getStatusInfoString(Context context) {
        refreshStatuses(context);
        // A device with enrolled fingerprints and no lock gives
        // {"fingerprint_status":"enabled","pin_password_pattern_status":"disabled"}.
        return new Gson().toJson(new DeviceSecurityStatusInfo(fingerprintStatus, pinPasswordPatternStatus));
    }
}
