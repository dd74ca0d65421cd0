/*
 * Turns upload outcomes into screen changes on the upload fragment, with the kind fixed at
 * construction choosing which LiveData value it handles. Kind 0 receives the success response; any
 * other kind receives an error response. Success always tracks an event and animates the continue
 * button to complete. Failure acts only when the upload settings carry an error message.
 */
package com.quanerex.android.remedy.challenges.fragments;

import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.Observer;

import com.tortadex.driver.R;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.remedy.core.dtos.ErrorResponse;
import com.quanerex.android.remedy.core.tracking.RemedyTracker;
import com.quanerex.android.remedy.dtos.UploadFile;
import com.quanerex.android.remedy.dtos.responses.IVResponse;
import com.quanerex.android.remedy.widgets.ProgressButton;

/**
 * Observer of the upload result to show the correct UI after a file upload succeeds or fails.
 */
public final class UploadFileObserver implements Observer {

    public final int kind;

    public final UploadFileFragment fragment;

    public UploadFileObserver(UploadFileFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object t) {
        switch (kind) {
            case 0: {
                UploadFileFragment host = fragment;
                IVResponse ivResponse = (IVResponse) t;
                LandingUtils.checkNotNullParameter(host, "this$0");

                RemedyTracker.INSTANCE.track(host.requireContext(), "UPLOAD_FILE/UPLOAD_SUCCESS", null, null);
                View view = host.getView();
                View continueButton = view == null ? null : view.findViewById(R.id.remedy_fragment_upload_continue);
                ((ProgressButton) continueButton).animateToComplete(new UploadSuccessAction(host));
                break;
            }
            default: {
                UploadFileFragment host = fragment;
                ErrorResponse errorResponse = (ErrorResponse) t;
                LandingUtils.checkNotNullParameter(host, "this$0");

                UploadFile fileUpload = host.fileUpload;
                // fileUpload must be set before any error arrives; if it is not, the branch ends
                // in an exception.
                if (fileUpload == null) {
                    LandingUtils.throwUninitializedPropertyAccessException("fileUpload");
                    throw null;
                }

                String uploadErrorMessage = fileUpload.getUploadErrorMessage();
                // The message comes from the upload settings, not from the ErrorResponse; when it
                // is null the error is ignored, and the loader, button and checkboxes stay as they
                // were.
                if (uploadErrorMessage != null) {
                    RemedyTracker.INSTANCE.track(host.requireContext(), "UPLOAD_FILE/UPLOAD_FAIL", null, null);
                    View view = host.getView();
                    LinearLayout loader = view == null
                        ? null
                        : (LinearLayout) view.findViewById(R.id.remedy_fragment_upload_loader);
                    // The loader is hidden before the snackbar shows the message.
                    loader.setVisibility(View.GONE);
                    host.showSnackbar(uploadErrorMessage, true);
                    View rootView = host.getView();
                    View continueButton = rootView == null ? null : rootView.findViewById(R.id.remedy_fragment_upload_continue);
                    ((ProgressButton) continueButton).reset();
                    // After the continue button is reset, its click listener is reinstalled and
                    // the checkboxes are re-enabled, so the user can try again.
                    host.setContinueClickListener();
                    host.setCheckboxesEnabled(true);
                }
            }
        }
    }
}
