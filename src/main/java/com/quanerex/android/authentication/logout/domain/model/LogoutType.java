/*
 * Tells a manual logout from an intercepted one, and each value exposes its lowercase string
 * through getDescription.
 */
package com.quanerex.android.authentication.logout.domain.model;

public enum LogoutType {
    MANUAL("manual"),
    INTERCEPTED("intercepted");

    private final String description;

    LogoutType(String str) {
        this.description = str;
    }

    public final String getDescription() {
        return this.description;
    }
}
