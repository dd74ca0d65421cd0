/*
 * Single sign-on actions, each with a fixed string returned by getValue, such as sso_login_action
 * for LOGIN.
 */
package com.quanerex.android.authentication;

public enum SingleSignOnAction {

    LOGIN("sso_login_action"),
    LOGOUT("sso_logout_action"),
    ENROLLMENT("sso_enrollment_action");

    private final String value;

    SingleSignOnAction(String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }
}
