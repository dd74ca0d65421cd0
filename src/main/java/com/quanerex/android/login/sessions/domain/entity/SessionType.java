package com.quanerex.android.login.sessions.domain.entity;

/**
 * The kinds of session that a grant_session challenge carries, by their type in the JSON.
 */
public enum SessionType {
    STANDARD_SESSION("standard"),
    SCOPED_SESSION("scoped");

    private final String type;

    SessionType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
