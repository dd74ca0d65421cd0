package com.quanerex.android.authchallenges.commons.webview;

import android.view.ViewGroup;

import com.quanerex.android.andesui.snackbar.SnackbarView;
import com.quanerex.android.errorhandler.core.errorsnackbar.ErrorSnackbarHandler;
import com.quanerex.android.errorhandler.utils.ErrorCodeContext;

/** Shows an auth challenge's error over a web view screen as a snackbar with its error code. */
public final class FeedbackHelper {

    public void showSnackError(ViewGroup root, String code, int status) {
        SnackbarView snackbar = ErrorSnackbarHandler.createSnackbar(root.getContext(), root, null,
                new ErrorCodeContext("REG", code, status, null, null));
        if (snackbar != null) {
            snackbar.show();
        }
    }
}
