/*
 * Shows a dialog saying the document can't be displayed because no PDF reader is available. Its
 * secondary button starts a store search for a PDF reader. Dismissing the dialog by any path that
 * reaches dismiss also finishes the viewer activity, when a host has been set.
 */
package com.quanerex.android.pdfviewer.view;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.tortadex.driver.R;
import com.quanerex.android.ui.widgets.DismissableDialog;

public class PdfNotAvailableDialog extends DismissableDialog {
    /**
     * The caller must set this before dismissal for the viewer to close. It is cast to
     * PDFViewerViewActivity, so a host of any other PdfViewerHost type throws ClassCastException
     * on dismiss.
     */
    public PdfViewerHost host;

    @Override
    public final void dismiss() {
        // The dialog is closed first, and only then is its host activity finished.
        super.dismiss();
        PdfViewerHost pdfViewerHost = this.host;
        if (pdfViewerHost != null) {
            PDFViewerViewActivity pDFViewerViewActivity = (PDFViewerViewActivity) pdfViewerHost;
            pDFViewerViewActivity.finish();
        }
    }

    @Override
    public final int getContentView() {
        return R.layout.ui_components_pdf_viewer_standard_dialog;
    }

    @Override
    public final View.OnClickListener getSecondaryExitClickListener() {
        // Opens the store's search for a PDF reader, then closes the dialog and the viewer.
        return view -> {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pdf")));
            } catch (ActivityNotFoundException e) {
                // No app handles store links; the dialog still closes below.
            }
            dismiss();
        };
    }

    @Override
    public final String getSecondaryExitString() {
        return getString(R.string.ui_components_pdf_viewer_go_to_playstore);
    }

    @Override
    public final String getTitle() {
        return getString(R.string.ui_components_pdf_viewer_cannot_show_document);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        // The message is filled in after the base class has set up the view from the layout
        // returned by getContentView, since the message view lives in that layout.
        super.onViewCreated(view, bundle);
        ((TextView) view.findViewById(R.id.ui_components_pdf_viewer__standard_dialog_message_view)).setText(R.string.ui_components_pdf_viewer_reader_not_available);
    }
}
