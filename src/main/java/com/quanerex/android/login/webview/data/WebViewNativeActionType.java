package com.quanerex.android.login.webview.data;

/**
 * The native actions that the login's web challenges call by name.
 */
public enum WebViewNativeActionType {
    EMAIL_VALIDATION("email_validation"),
    PHONE_VALIDATION("phone_validation");

    private final String type;

    WebViewNativeActionType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
