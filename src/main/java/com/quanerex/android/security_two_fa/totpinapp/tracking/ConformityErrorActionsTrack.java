/*
 * Three constants, each paired with a fixed lowercase string that getValue returns for tracking.
 */
package com.quanerex.android.security_two_fa.totpinapp.tracking;

public enum ConformityErrorActionsTrack{
    RESCAN("rescan"),
    GO_HOME("go_home"),
    ENROLL("enroll");

    private final String value;

    ConformityErrorActionsTrack(String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }
}
