package com.quanerex.android.webkitlms.lms.web.presentation.action;

/**
 * Each constant carries the extra value that ToolbarTitleAction compares with its supplier's
 * result.
 */
public enum DoExtraSelectToolbarTitleAction$SOURCETYPE {
    MY_ACCOUNT("extra_myaccount"),
    ONBOARD("extra_registration");

    private final String text;

    DoExtraSelectToolbarTitleAction$SOURCETYPE(String str) {
        this.text = str;
    }

    public final String getText() {
        return this.text;
    }
}
