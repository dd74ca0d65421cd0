/*
 * Lists six logout statuses, each paired with the lowercase snake_case string that getDescription
 * returns.
 */
package com.quanerex.android.authentication.logout.domain.model;

public enum LogoutStatus {
    BLOCKED("blocked"),
    ACCEPTED("accepted"),
    REJECTED("rejected"),
    HARD_REJECTED("hard_rejected"),
    SKIPPED("skipped"),
    SCOPED("scoped");

    private final String description;

    LogoutStatus(String str) {
        this.description = str;
    }

    public final String getDescription() {
        return this.description;
    }
}
