/*
 * Carries the DownloadManager id of a finished download. PDFViewerPresenter acts on it only when
 * the id matches the download it is tracking.
 */
package com.quanerex.android.pdfviewer.model;

import java.io.Serializable;

/**
 * Event fired when download has been completed
 */
public class DownloadCompleteEvent implements Serializable {

    /**
     * Compared with PdfDownloadState.downloadId, where -1 means no tracked download.
     */
    private final long downloadId;
    private final String action;

    public DownloadCompleteEvent(final long downloadId, final String action) {
        this.downloadId = downloadId;
        this.action = action;
    }

    @Override
    public String toString() {
        return "DownloadCompleteEvent{" + "downloadId=" + downloadId + '}';
    }

    public long getDownloadId() {
        return downloadId;
    }

}
