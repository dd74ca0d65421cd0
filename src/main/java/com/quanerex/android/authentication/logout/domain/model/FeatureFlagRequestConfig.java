/*
 * Lists the logout feature flags, each with the status it defaults to: asynchronous logout on and
 * scoped logout off.
 */
package com.quanerex.android.authentication.logout.domain.model;

public enum FeatureFlagRequestConfig {
    IS_LOGOUT_ASYNC_ENABLED(true),
    IS_AUTH_LOGOUT_SCOPED_ENABLED(false);

    private final boolean defaultStatus;

    FeatureFlagRequestConfig(boolean defaultStatus) {
        this.defaultStatus = defaultStatus;
    }

    public final boolean getDefaultStatus() {
        return defaultStatus;
    }
}
