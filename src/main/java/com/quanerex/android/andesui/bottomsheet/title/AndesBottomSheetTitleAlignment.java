/*
 * Pairs each title alignment with the Gravity value that a title view is laid out with, kept in
 * gravity.
 */
package com.quanerex.android.andesui.bottomsheet.title;

import android.view.Gravity;

/** Where a bottom sheet's title stands. */
public enum AndesBottomSheetTitleAlignment {
    LEFT_ALIGN(Gravity.START),
    CENTERED(Gravity.CENTER_HORIZONTAL);

    public final int gravity;

    AndesBottomSheetTitleAlignment(int gravity) {
        this.gravity = gravity;
    }
}
