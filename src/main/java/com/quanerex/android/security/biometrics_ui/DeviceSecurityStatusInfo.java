/*
 * Holds the fingerprint and lock status strings. The SerializedName annotations set their Gson
 * keys, so otherStatus is written under pin_password_pattern_status.
 */
package com.quanerex.android.security.biometrics_ui;

import com.google.gson.annotations.SerializedName;

public final class DeviceSecurityStatusInfo {
    @SerializedName("fingerprint_status")
    private final String fingerprintStatus;
    @SerializedName("pin_password_pattern_status")
    private final String otherStatus;

    public DeviceSecurityStatusInfo(String fingerprintStatus, String otherStatus) {
        this.fingerprintStatus = fingerprintStatus;
        this.otherStatus = otherStatus;
    }
}
