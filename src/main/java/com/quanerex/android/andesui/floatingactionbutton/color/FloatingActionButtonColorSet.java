package com.quanerex.android.andesui.floatingactionbutton.color;

import com.quanerex.android.andesui.color.AndesColor;

/** The colours of a floating action button: its background, its icon and its text. */
public final class FloatingActionButtonColorSet {
    public final AndesColor background;
    public final AndesColor icon;
    public final AndesColor text;

    public FloatingActionButtonColorSet(AndesColor background, AndesColor icon, AndesColor text) {
        this.background = background;
        this.icon = icon;
        this.text = text;
    }
}
