/*
 * Three constants, each paired with a fixed lowercase string that getValue returns for tracking.
 */
package com.quanerex.android.security_two_fa.totpinapp.tracking;

public enum ConformityTypeTrack {
    QR_TOKEN("qr_token"),
    WEB_MOBILE("web_mobile"),
    IN_STORE("in_store");

    private final String value;

    ConformityTypeTrack(String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }
}
