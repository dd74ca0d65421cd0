package com.quanerex.android.andesui.snackbar.action;

import android.view.View;

/** A snackbar's action: the text of its link and what a click on it does. */
public class SnackbarAction {
    public final String text;
    public final View.OnClickListener onClickListener;

    public SnackbarAction(String text, View.OnClickListener onClickListener) {
        this.text = text;
        this.onClickListener = onClickListener;
    }
}
