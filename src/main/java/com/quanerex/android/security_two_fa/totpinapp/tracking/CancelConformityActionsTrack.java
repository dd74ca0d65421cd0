/*
 * Two constants, each paired with a fixed lowercase string that getValue returns for tracking.
 */
package com.quanerex.android.security_two_fa.totpinapp.tracking;

public enum CancelConformityActionsTrack{
    CHECK_SECURITY("check_security"),
    NOT_NOW("not_now");

    private final String value;

    CancelConformityActionsTrack(String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }
}
