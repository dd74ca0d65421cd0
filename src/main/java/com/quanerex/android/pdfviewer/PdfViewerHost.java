package com.quanerex.android.pdfviewer;

/**
 * Marker for the PDF viewer screen that receives login events.
 */
public interface PdfViewerHost {
}
