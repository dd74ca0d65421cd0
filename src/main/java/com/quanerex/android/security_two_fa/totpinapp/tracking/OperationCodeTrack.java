/*
 * Two constants with fixed lowercase strings returned by getValue; the static Companion holds an
 * instance of a class with no members.
 */
package com.quanerex.android.security_two_fa.totpinapp.tracking;

public enum OperationCodeTrack {
    ENROLLMENT("enrollment"), TRANSACTIONAL("transactional");

    public static final OperationCodeTrackCompanion Companion = new OperationCodeTrackCompanion();
    private final String value;

    OperationCodeTrack(String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }
}
