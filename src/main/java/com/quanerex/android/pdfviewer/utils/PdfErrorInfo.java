/*
 * Wraps a chosen PDFErrors kind and message as a PdfError with an empty detail map.
 */
package com.quanerex.android.pdfviewer.utils;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

import kotlin.collections.MapsKt;

public final class PdfErrorInfo extends PdfError {
    public PdfErrorInfo(PDFErrors pdfErrors, String message) {
        super(pdfErrors, message, MapsKt.emptyMap());
        // The null check runs after the super call.
        LandingUtils.checkParameterNotNull(pdfErrors, "pdfErrors");
    }
}
