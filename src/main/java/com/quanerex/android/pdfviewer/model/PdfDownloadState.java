package com.quanerex.android.pdfviewer.model;

import com.quanerex.android.restclient.utils.ErrorUtils;

/**
 * Holds state information when downloading a pdf file to show
 */
public final class PdfDownloadState {

    // -3 initial, -2 waiting for permissions, -1 error, 0 downloading, 1 downloaded, 2 retry scheduled
    public int state = -3;
    /**
     * -1 means no active download; startDownload treats any other value as already downloading.
     */
    public long downloadId = -1L;
    public String filePath;
    public ErrorUtils.ErrorType errorType;
    public boolean retryable;

}
