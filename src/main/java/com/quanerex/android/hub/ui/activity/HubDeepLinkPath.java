/*
 * Lists the hub's deep link path names. Each constant carries the exact string a link uses, which
 * getPathName returns.
 */
package com.quanerex.android.hub.ui.activity;

public enum HubDeepLinkPath {

    START("start"),
    START_REGISTRATION("start_registration"),
    LANDING("landing"),
    COMPLETE_STEP("complete_step"),
    FINISH("finish"),
    CLOSE("close"),
    RECOVERY("recovery"),
    /**
     * Uses a hyphen where the others use underscores, so the link string cannot be derived from
     * the constant's name.
     */
    REGISTRATION_RECOVERY("registration-recovery"),
    LOGIN_REDIRECT("login_redirect");

    private final String pathName;

    HubDeepLinkPath(String str) {
        this.pathName = str;
    }

    public final String getPathName() {
        return this.pathName;
    }

}
