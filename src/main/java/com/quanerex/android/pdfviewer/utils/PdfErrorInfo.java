package com.quanerex.android.pdfviewer.utils;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

import kotlin.collections.w;

public final class PdfErrorInfo extends PdfError {
    public PdfErrorInfo(PDFErrors pdfErrors, String message) {
        super(pdfErrors, message, w.i0());
        // The null check on pdfErrors runs after super has already received it.
        LandingUtils.checkParameterNotNull(pdfErrors, "pdfErrors");
    }
}
