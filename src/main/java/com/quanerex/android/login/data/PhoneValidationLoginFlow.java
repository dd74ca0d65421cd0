package com.quanerex.android.login.data;

/**
 * The flows of a phone_validation challenge that the app answers natively.
 */
public enum PhoneValidationLoginFlow {
    LOGIN_BY_PHONE("login_by_phone");

    private final String flow;

    PhoneValidationLoginFlow(String flow) {
        this.flow = flow;
    }

    public String getFlow() {
        return flow;
    }
}
