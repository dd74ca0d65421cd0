package com.quanerex.android.andesui.dropdown;

import android.graphics.drawable.Drawable;

/** One option of an AndesDropDownForm: its text {@code a} and an optional icon {@code b_2}. */
public final class d {
    public String a = "";
    public Drawable b_2;

    /** Sets the option's text. */
    public final void a(String text) {
        this.a = text;
    }
}
