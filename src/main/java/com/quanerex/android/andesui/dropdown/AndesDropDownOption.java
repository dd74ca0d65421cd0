package com.quanerex.android.andesui.dropdown;

import android.graphics.drawable.Drawable;

/** One option of an AndesDropDownForm: its text and an optional icon. */
public final class AndesDropDownOption {
    public String text = "";
    public Drawable icon;

    /** Sets the option's text. */
    public final void setText(String text) {
        this.text = text;
    }
}
