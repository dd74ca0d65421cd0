package com.quanerex.android.pdfviewer.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * An error of the PDF viewer: its kind (the code shown to the user), the document's url, and the
 * details that go with the report.
 */
public class PdfError {
    public final PDFErrors type;
    public final String url;
    public final Map<String, String> extra;

    public PdfError(PDFErrors type, String url, Map<String, String> extra) {
        this.type = type;
        this.url = url;
        this.extra = extra;
    }

    /** A failed download or content check: the reason joins the details. */
    public PdfError(PDFErrors type, String url, String reason, Map<String, String> extra) {
        this(type, url, new HashMap<>(extra));
        this.extra.put("reason", reason);
    }
}
