package com.quanerex.android.andesui.checkbox.align;

/** Which side of its text a checkbox's box stands on. */
public enum AndesCheckboxAlign {
    LEFT,
    RIGHT
}
