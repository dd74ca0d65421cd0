package com.quanerex.android.andesui.snackbar.callback;

/** Told when a snackbar shows and when it leaves the screen. */
public abstract class SnackbarCallback extends a {
    public abstract void onSnackbarShown();

    public abstract void onSnackbarDismissed();

    @Override
    public final void d() {
        onSnackbarDismissed();
    }

    @Override
    public final void e() {
        onSnackbarShown();
    }
}
