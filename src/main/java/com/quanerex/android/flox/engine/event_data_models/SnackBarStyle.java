package com.quanerex.android.flox.engine.event_data_models;

import com.quanerex.android.andesui.snackbar.type.AndesSnackbarType;
import com.quanerex.android.commons.serialization.annotations.Model;

/**
 * The style of a snack bar, as the server names it, with the Andes type it is shown with.
 */
@Model
public enum SnackBarStyle {
    @com.google.gson.annotations.SerializedName("neutral")
    NEUTRAL(AndesSnackbarType.NEUTRAL),

    @com.google.gson.annotations.SerializedName("success")
    SUCCESS(AndesSnackbarType.SUCCESS),

    @com.google.gson.annotations.SerializedName("error")
    ERROR(AndesSnackbarType.ERROR);

    private final AndesSnackbarType value;

    SnackBarStyle(AndesSnackbarType value) {
        this.value = value;
    }

    public static SnackBarStyle getDefault() {
        return NEUTRAL;
    }

    public final AndesSnackbarType getValue() {
        return value;
    }
}
