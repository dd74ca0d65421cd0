/*
 * Lists three ways a landing is dismissed, each holding a lowercase snake_case string that
 * getValue returns.
 */
package com.quanerex.android.accountrecovery.data.enum_;

public enum LandingDismissType {
    DECLINE_BUTTON("decline_button"),
    BACK_BUTTON("back_button"),
    BACK_NATIVE("back_native");
    
    private final String value;

    LandingDismissType(String str) {
        this.value = str;
    }

    public final String getValue() {
        return this.value;
    }
}
