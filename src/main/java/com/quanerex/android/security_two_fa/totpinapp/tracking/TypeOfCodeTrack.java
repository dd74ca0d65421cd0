/*
 * Two constants with fixed lowercase strings returned by getValue; the static Companion holds an
 * instance of a class with no members.
 */
package com.quanerex.android.security_two_fa.totpinapp.tracking;

public enum TypeOfCodeTrack {
    TRANSPARENT("transparent"), INTERACTIVE("interactive");

    public static final TypeOfCodeTrackCompanion Companion = new TypeOfCodeTrackCompanion();
    private final String value;

    TypeOfCodeTrack(String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }
}
