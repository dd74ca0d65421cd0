/*
 * Heights in dp; the button turns them into pixels for its icon box, padding and corners.
 */
package com.quanerex.android.andesui.floatingactionbutton.size;

/** The button's height in dp. */
public enum AndesFloatingActionButtonSize {
    SMALL(40),
    LARGE(56);

    public final int heightDp;

    AndesFloatingActionButtonSize(int heightDp) {
        this.heightDp = heightDp;
    }
}
