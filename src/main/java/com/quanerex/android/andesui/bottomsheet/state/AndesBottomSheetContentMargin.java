package com.quanerex.android.andesui.bottomsheet.state;

/** Whether a bottom sheet's content keeps the default side margins. */
public enum AndesBottomSheetContentMargin {
    DEFAULT,
    NO_HORIZONTAL_MARGINS
}
