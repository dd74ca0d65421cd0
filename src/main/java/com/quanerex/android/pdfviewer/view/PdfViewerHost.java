/*
 * Declares no members; the dialog casts its host to PDFViewerViewActivity.
 */
package com.quanerex.android.pdfviewer.view;

public interface PdfViewerHost {
}
