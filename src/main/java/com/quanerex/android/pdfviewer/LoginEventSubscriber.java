/*
 * Handles login results delivered to the PDF viewer. A "login_success" event_type restarts the
 * download through the activity's PDFViewerPresenter with a fresh retry count. Any other event
 * closes the screen.
 */
package com.quanerex.android.pdfviewer;

import android.os.Bundle;

import com.quanerex.android.commons.data.dispatcher.ThreadMode;
import com.quanerex.android.commons.data.dispatcher.Subscriber;
import com.quanerex.android.commons.data.dispatcher.base.ThreadedDispatchEngine;
import com.quanerex.android.pdfviewer.presenter.PDFViewerPresenter;
import com.quanerex.android.pdfviewer.view.PDFViewerViewActivity;

/**
 * Restarts the download after a successful login, otherwise closes the viewer
 */
public final class LoginEventSubscriber implements Subscriber {

    /**
     * The screen that receives the login result
     */
    public final PdfViewerHost view;

    public LoginEventSubscriber(final PdfViewerHost view) {
        this.view = view;
    }

    @Override
    public void onEvent(final Bundle bundle) {
        final String type = (String) bundle.get("event_type");
        // A missing event_type falls into the else branch and finishes the activity. Both branches
        // cast view to PDFViewerViewActivity, so any other PdfViewerHost implementation throws
        // ClassCastException.
        if ("login_success".equals(type)) {
            PDFViewerViewActivity activity = (PDFViewerViewActivity) view;
            PDFViewerPresenter presenter = (PDFViewerPresenter) activity.presenterDelegate.presenter;
            presenter.restartDownload();
        } else {
            ((PDFViewerViewActivity) view).finish();
        }
    }

    @Override
    public Class engineClass() {
        return ThreadedDispatchEngine.class;
    }

    @Override
    public ThreadMode threadMode() {
        return ThreadMode.CALLER;
    }

}
