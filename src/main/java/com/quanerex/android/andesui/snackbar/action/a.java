package com.quanerex.android.andesui.snackbar.action;

import android.view.View;

/** The short name under which some callers build a {@link SnackbarAction}. */
public final class a extends SnackbarAction {
    public a(String text, View.OnClickListener onClickListener) {
        super(text, onClickListener);
    }
}
