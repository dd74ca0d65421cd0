package com.quanerex.android.andesui.snackbar.callback;

/** Told when a snackbar leaves the screen (d) and when it shows (e). */
public abstract class a {
    public abstract void d();

    public abstract void e();
}
