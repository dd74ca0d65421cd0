package com.quanerex.android.andesui.snackbar.callback;

/** Told when a snackbar leaves the screen and when it shows. */
public abstract class SnackbarEventCallback {
    public abstract void onDismissed();

    public abstract void onShown();
}
