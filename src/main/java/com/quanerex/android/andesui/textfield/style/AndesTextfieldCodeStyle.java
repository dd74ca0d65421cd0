package com.quanerex.android.andesui.textfield.style;

/** How many characters a code field takes: 3, 4, or 6 shown as two groups of 3. */
public enum AndesTextfieldCodeStyle {
    THREESOME(3),
    FOURSOME(4),
    THREE_BY_THREE(6);

    public final int length;

    AndesTextfieldCodeStyle(int length) {
        this.length = length;
    }
}
