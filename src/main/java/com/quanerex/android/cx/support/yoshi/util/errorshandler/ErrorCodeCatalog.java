/*
 * Maps each error kind to a fixed two-digit code string, from 00 for an unknown error through 08.
 */
package com.quanerex.android.cx.support.yoshi.util.errorshandler;

public enum ErrorCodeCatalog {
    UNKNOWN_ERROR("00"),
    REQUEST_TOO_LARGE("01"),
    FORBIDDEN("02"),
    UNAUTHORIZED("03"),
    INVALID_URL("04"),
    SERVER_ERROR("05"),
    NOT_FOUND("06"),
    DFW_04_EMPTY_URL_ERROR("07"),
    DFW_06_UNAUTHORIZED_URL_ERROR("08");

    /**
     * The code is stored explicitly, so reordering the constants does not change any code.
     */
    private final String errorCode;

    ErrorCodeCatalog(final String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorCode() {
        return errorCode;
    }
}
