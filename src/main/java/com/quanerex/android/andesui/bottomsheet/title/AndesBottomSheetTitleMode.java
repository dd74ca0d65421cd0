package com.quanerex.android.andesui.bottomsheet.title;

/** Whether a bottom sheet's title is cut to one line or wraps. */
public enum AndesBottomSheetTitleMode {
    ONE_LINE,
    WRAP_CONTENT
}
