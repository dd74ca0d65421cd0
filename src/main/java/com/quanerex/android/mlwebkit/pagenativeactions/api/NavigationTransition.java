/*
 * Two navigation transition kinds, each carrying the lowercase string that getValue returns.
 */
package com.quanerex.android.mlwebkit.pagenativeactions.api;

public enum NavigationTransition {
    Push("push"),
    Present("present");

    private final String value;

    NavigationTransition(String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }
}
