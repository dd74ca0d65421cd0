package com.quanerex.android.andesui.bottomsheet.state;

/** How far a bottom sheet is open. */
public enum AndesBottomSheetState {
    COLLAPSED,
    HALF_EXPANDED,
    EXPANDED
}
