/*
 * Two constants, each paired with a fixed lowercase string that getValue returns for tracking.
 */
package com.quanerex.android.security_two_fa.totpinapp.tracking;

public enum EnrollmentActionsTrack {
    BACK("back"), ACTIVATE("activate");

    private final String value;

    EnrollmentActionsTrack(String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }
}
