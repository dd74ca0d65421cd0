package com.quanerex.android.andesui.snackbar.type;

import com.tortadex.driver.R;

/** The kinds of snackbar, each with its background colour. */
public enum AndesSnackbarType {
    NEUTRAL(R.color.andes_gray_800),
    SUCCESS(R.color.andes_green_500),
    ERROR(R.color.andes_red_500);

    public final int backgroundColor;

    AndesSnackbarType(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }
}
