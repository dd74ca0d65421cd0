package com.quanerex.android.andesui.tag.type;

/** The colour family of a tag. */
public enum AndesTagType {
    NEUTRAL, HIGHLIGHT, SUCCESS, WARNING, ERROR
}
