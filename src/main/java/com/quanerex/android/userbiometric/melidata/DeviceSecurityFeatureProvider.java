/*
 * Reads the device's fingerprint status and its PIN/password/pattern status through
 * UserBiometricUtils and returns them as a SecurityStatusInfo, a map or a Gson JSON string. Each
 * getter first calls refreshSecurityStatus, which overwrites the two static fields, so that the
 * returned values are current.
 */
package com.quanerex.android.userbiometric.melidata;

import android.content.Context;

import com.google.gson.Gson;
import com.quanerex.android.userbiometric.UserBiometricUtils;

import java.util.HashMap;
import java.util.Map;

public class DeviceSecurityFeatureProvider {
    /**
     * Static, so every instance reads and writes the same pair; both hold empty strings until the
     * first refresh.
     */
    public static String fingerprintStatus = "";
    public static String systemSecurityStatus = "";

    public final void refreshSecurityStatus(Context context) {
        fingerprintStatus = UserBiometricUtils.getFingerprintStatus(context);
        systemSecurityStatus = UserBiometricUtils.getSystemSecurityStatus(context);
    }

    public SecurityStatusInfo getStatusInfo(Context context) {
        refreshSecurityStatus(context);
        return new SecurityStatusInfo(fingerprintStatus, systemSecurityStatus);
    }

    public Map<String, String> getStatusInfoMap(Context context) {
        refreshSecurityStatus(context);
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("fingerprint_status", fingerprintStatus);
        // These map keys match the @SerializedName keys in SecurityStatusInfo, so the map and the
        // JSON string use the same names.
        hashMap.put("pin_password_pattern_status", systemSecurityStatus);
        return hashMap;
    }

    public String getStatusInfoString(Context context) {
        refreshSecurityStatus(context);
        return new Gson().toJson(new SecurityStatusInfo(fingerprintStatus, systemSecurityStatus));
    }
}
