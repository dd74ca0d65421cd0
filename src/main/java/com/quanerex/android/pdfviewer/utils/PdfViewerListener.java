/*
 * Declares no methods; PdfExceptionHandler stores an instance and passes it on.
 */
package com.quanerex.android.pdfviewer.utils;

public interface PdfViewerListener {
}
