/*
 * Ties each textfield state to a fixed border colour, helper colour and editability. IDLE, ERROR
 * and DISABLED each build their own instance, while READONLY reuses the read-only singleton, whose
 * left margin is zero.
 */
package com.quanerex.android.andesui.textfield.state;

import com.tortadex.driver.R;

/** The states of a textfield. */
public enum AndesTextfieldState {
    IDLE(new AndesTextfieldStateInterface(R.color.andes_gray_250, R.color.andes_text_color_secondary, true)),
    ERROR(new AndesTextfieldStateInterface(R.color.andes_red_500, R.color.andes_red_500, true)),
    DISABLED(new AndesTextfieldStateInterface(R.color.andes_gray_040, R.color.andes_text_color_disabled, false)),
    READONLY(AndesReadonlyTextfieldState.INSTANCE);

    public final AndesTextfieldStateInterface state;

    AndesTextfieldState(AndesTextfieldStateInterface state) {
        this.state = state;
    }
}
