/*
 * A model enum of nine barcode formats, each holding a string that getValue returns.
 */
package com.tortadex.delta_components.model.component;

import com.quanerex.android.commons.serialization.annotations.Model;

@Model
public enum ScannerFormats {
    FORMAT_CODE_128("CODE_128"),
    FORMAT_QR_CODE("QR_CODE"),
    FORMAT_CODE_39("CODE_39"),
    FORMAT_DATAMATRIX("DATAMATRIX"),
    FORMAT_AZTEC("AZTEC"),
    FORMAT_CODABAR("CODABAR"),
    FORMAT_EAN_13("EAN_13"),
    FORMAT_UPC_A("UPC_A"),
    FORMAT_PDF_417("PDF_417");

    /**
     * Each value is the constant's name without the FORMAT_ prefix; for example, FORMAT_QR_CODE
     * gives QR_CODE and FORMAT_PDF_417 gives PDF_417.
     */
    private final String value;

    ScannerFormats(String str) {
        this.value = str;
    }

    public final String getValue() {
        return this.value;
    }
}
