package com.quanerex.android.webkitlms.lms.web.presentation.action;

/**
 * The toolbar title's choice for an extra source: the sources that it knows.
 */
public final class DoExtraSelectToolbarTitleAction {

    /**
     * Each constant carries the extra value that ToolbarTitleAction compares with its supplier's
     * result.
     */
    public enum SOURCETYPE {
        MY_ACCOUNT("extra_myaccount"),
        ONBOARD("extra_registration");

        private final String text;

        SOURCETYPE(String str) {
            this.text = str;
        }

        public final String getText() {
            return this.text;
        }
    }
}
