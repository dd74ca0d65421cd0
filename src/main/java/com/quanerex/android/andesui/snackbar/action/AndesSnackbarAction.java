package com.quanerex.android.andesui.snackbar.action;

import android.view.View;

/** The name under which some callers build a {@link SnackbarAction}. */
public class AndesSnackbarAction extends SnackbarAction {
    public AndesSnackbarAction(String text, View.OnClickListener onClickListener) {
        super(text, onClickListener);
    }
}
