package com.quanerex.android.login.data;

/**
 * The help items that the identification screen lists, by the code of their support deeplink.
 */
public enum ComplaintCode {
    DTO("dto"),
    ATO("ato");

    private final String code;

    ComplaintCode(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
