/*
 * Names the two logout modes, hard and soft, each with the lowercase string that getDescription
 * returns.
 */
package com.quanerex.android.authentication.logout.domain.model;

public enum LogoutMode {
    HARD("hard"),
    SOFT("soft");

    private final String description;

    LogoutMode(String str) {
        this.description = str;
    }

    public final String getDescription() {
        return this.description;
    }
}
