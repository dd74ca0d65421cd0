package com.quanerex.android.pdfviewer.presenter;

import com.quanerex.android.pdfviewer.utils.InvalidContentTypeException;
import com.quanerex.android.pdfviewer.utils.PdfViewerListener;
import com.quanerex.android.restclient.utils.ErrorUtils;

/**
 * The PDF role of the merged PresenterAdapter: it carries the presenter through the content-type
 * check and reports the check's failures to it.
 */
public final class ContentTypeCheckCallback implements PdfViewerListener {

    public final Object target;

    public ContentTypeCheckCallback(final PDFViewerPresenter presenter) {
        this.target = presenter;
    }

    public void reportError(final Throwable th) {
        final ErrorUtils.ErrorType errorType = ErrorUtils.ErrorType.CLIENT;
        // A failed content-type check becomes a non-retryable CLIENT error.
        InvalidContentTypeException invalidContentTypeException = new InvalidContentTypeException(((PDFViewerPresenter) this.target).url, th);
        ((PDFViewerPresenter) this.target).showError(errorType, invalidContentTypeException, Boolean.FALSE);
    }
}
