package com.quanerex.android.andesui.radiobutton.type;

import com.tortadex.driver.R;

/** The kinds of radio button, each with its ring colour; DISABLED takes no clicks. */
public enum AndesRadioButtonType {
    IDLE(R.color.andes_accent_color_500),
    ERROR(R.color.andes_red_500),
    DISABLED(R.color.andes_gray_250);

    public final int color;

    AndesRadioButtonType(int color) {
        this.color = color;
    }
}
