package com.quanerex.android.flox.engine.event_data_models;

import com.quanerex.android.andesui.snackbar.duration.AndesSnackbarDuration;
import com.quanerex.android.commons.serialization.annotations.Model;

/**
 * How long a snack bar stays, as the server names it, with the Andes duration it is shown with.
 */
@Model
public enum SnackBarDuration {
    @com.google.gson.annotations.SerializedName("short")
    SHORT(AndesSnackbarDuration.SHORT),

    @com.google.gson.annotations.SerializedName("normal")
    NORMAL(AndesSnackbarDuration.NORMAL),

    @com.google.gson.annotations.SerializedName("long")
    LONG(AndesSnackbarDuration.LONG),

    @com.google.gson.annotations.SerializedName("infinite")
    INFINITE(AndesSnackbarDuration.INFINITE);

    private final AndesSnackbarDuration value;

    SnackBarDuration(AndesSnackbarDuration value) {
        this.value = value;
    }

    public static SnackBarDuration getDefault() {
        return NORMAL;
    }

    public final AndesSnackbarDuration getValue() {
        return value;
    }
}
