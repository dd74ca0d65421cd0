/*
 * Lists PDF viewer error kinds, each paired with a fixed two-character code read through getCode;
 * the codes skip "01", "08" and "09".
 */
package com.quanerex.android.pdfviewer.utils;

public enum PDFErrors {
    DEFAULT("00"),
    INVALID_URL("02"),
    NETWORK("03"),
    CONTENT_TYPE("04"),
    UNAUTHORIZED("05"),
    FORBIDDEN("06"),
    DOESNT_EXIST("07"),
    WRITE("10"),
    SERVER("11"),
    PERMISSION("12");

    private final String code;

    PDFErrors(String code) {
        this.code = code;
    }

    public final String getCode() {
        return this.code;
    }
}
