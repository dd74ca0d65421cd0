/*
 * Three constants, each paired with a fixed lowercase string that getValue returns for tracking.
 */
package com.quanerex.android.security_two_fa.totpinapp.tracking;

public enum SuccessEnrollmentActionsTrack {
    CLOSE("close"), UNDERSTOOD("understood"), RESCAN("rescan");

    private final String value;

    SuccessEnrollmentActionsTrack(String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }
}
