package com.quanerex.android.login.experience.domain;

/**
 * The login screens' layout version that the server names in a challenge's
 * content_configuration (layout_view_mode).
 */
public enum LoginVersion {
    V1("v1"),
    V2("v2");

    private final String version;

    LoginVersion(String version) {
        this.version = version;
    }

    public final String getVersion() {
        return version;
    }
}
