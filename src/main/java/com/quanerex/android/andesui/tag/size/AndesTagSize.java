package com.quanerex.android.andesui.tag.size;

/** The height and text size of a tag. */
public enum AndesTagSize {
    SMALL, LARGE
}
