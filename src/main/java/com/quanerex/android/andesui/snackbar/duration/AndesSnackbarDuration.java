package com.quanerex.android.andesui.snackbar.duration;

/** How long a snackbar stays, in milliseconds; INFINITE stays until dismissed. */
public enum AndesSnackbarDuration {
    SHORT(3000),
    NORMAL(6000),
    LONG(10000),
    INFINITE(-1);

    public final long millis;

    AndesSnackbarDuration(long millis) {
        this.millis = millis;
    }
}
