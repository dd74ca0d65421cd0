/*
 * Marker view type for the PDF viewer that adds nothing to MvpView.
 */
package com.quanerex.android.pdfviewer.view;

import com.quanerex.android.uicomponents.mvp.MvpView;

public interface PDFViewerView extends MvpView {
}
