package com.quanerex.android.andesui.thumbnail.state;

/** A thumbnail's state. */
public enum AndesThumbnailState {
    ENABLED
}
