package com.quanerex.android.andesui.snackbar.callback;

/** Told when a snackbar shows and when it leaves the screen. */
public abstract class SnackbarCallback extends SnackbarEventCallback {
    public abstract void onSnackbarShown();

    public abstract void onSnackbarDismissed();

    @Override
    public final void onDismissed() {
        onSnackbarDismissed();
    }

    @Override
    public final void onShown() {
        onSnackbarShown();
    }
}
