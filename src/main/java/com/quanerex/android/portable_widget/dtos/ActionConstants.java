package com.quanerex.android.portable_widget.dtos;

/** Codes of the portable widget's menu rows. */
public final class ActionConstants {
    /** The view type of a row of an unknown type: the empty layout. */
    public static final int TYPE_CODE = 0;

    private ActionConstants() {
    }
}
