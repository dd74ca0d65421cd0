/*
 * Builds download failures as PdfError values; each constructor fixes the error kind, a label
 * string and a map of string details. Only the content-type overload uses CONTENT_TYPE; the rest
 * use DEFAULT.
 */
package com.quanerex.android.pdfviewer.utils;

import androidx.camera.core.processing.i;

import com.quanerex.android.restclient.utils.ErrorUtils.ErrorType;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class PdfDownloadError extends PdfError {
    public PdfDownloadError(String message) {
        super(PDFErrors.DEFAULT, message, "download_cancellation_callback", MapsKt.emptyMap());
    }

    public PdfDownloadError(String message, String contentType) {
        // A null content type is stored as an empty string under "type".
        super(PDFErrors.CONTENT_TYPE, message, "invalid_downloaded_type", i.y("type", contentType == null ? "" : contentType));
    }

    public PdfDownloadError(String message, int errorCode) {
        super(PDFErrors.DEFAULT, message, "download_generic_error", i.y("error", String.valueOf(errorCode)));
    }

    public PdfDownloadError(String message, ErrorType errorType, int state) {
        // A null errorType becomes "", and state is stored as its decimal text.
        super(PDFErrors.DEFAULT, message, "attachment", MapsKt.mapOf(new Pair("current_error", errorType != null ? errorType.name() : ""), new Pair("current_state", String.valueOf(state))));
    }
}
