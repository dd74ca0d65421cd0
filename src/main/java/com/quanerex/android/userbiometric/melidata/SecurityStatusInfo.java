/*
 * Immutable pair of the two statuses; the @SerializedName annotations set the JSON keys Gson
 * writes for them.
 */
package com.quanerex.android.userbiometric.melidata;

import com.google.gson.annotations.SerializedName;

public final class SecurityStatusInfo {
    @SerializedName("fingerprint_status")
    private final String fingerprintStatus;
    @SerializedName("pin_password_pattern_status")
    private final String otherStatus;

    public SecurityStatusInfo(String fingerprintStatus2, String otherStatus2) {
        this.fingerprintStatus = fingerprintStatus2;
        this.otherStatus = otherStatus2;
    }
}
