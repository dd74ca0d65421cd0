package com.quanerex.android.pdfviewer.tracking;

import com.quanerex.android.melidata.TrackType;

/**
 * One track of the PDF viewer: its type, the viewer's path prefix, the tracked path and the flow
 * that opened the viewer.
 */
public final class TrackableData {
    public static final String PREFIX = "/pdf_viewer";

    public final TrackType type;
    public final String prefix = PREFIX;
    public final String path;
    public final String flow;

    public TrackableData(TrackType type, String path, String flow) {
        this.type = type;
        this.path = path;
        this.flow = flow;
    }
}
