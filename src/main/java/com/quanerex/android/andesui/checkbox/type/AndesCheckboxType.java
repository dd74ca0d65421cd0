package com.quanerex.android.andesui.checkbox.type;

import com.tortadex.driver.R;

/** The kinds of checkbox, each with the colour of its empty box; DISABLED takes no clicks. */
public enum AndesCheckboxType {
    IDLE(R.color.andes_gray_450),
    ERROR(R.color.andes_red_500),
    DISABLED(R.color.andes_gray_250);

    public final int borderColor;

    AndesCheckboxType(int borderColor) {
        this.borderColor = borderColor;
    }
}
