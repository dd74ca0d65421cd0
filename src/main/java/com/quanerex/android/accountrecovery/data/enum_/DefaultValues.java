/*
 * Holds default strings, "24" for remaining hours and "LOGIN" for recovery context, returned by
 * getValue.
 */
package com.quanerex.android.accountrecovery.data.enum_;

public enum DefaultValues {
    REMAINING_HOURS("24"),
    RECOVERY_CONTEXT("LOGIN");
    
    private final String value;

    private DefaultValues(String str) {
        this.value = str;
    }

    public final String getValue() {
        return this.value;
    }
}
