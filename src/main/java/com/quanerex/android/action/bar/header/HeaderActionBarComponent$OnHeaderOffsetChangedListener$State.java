package com.quanerex.android.action.bar.header;

/**
 * Offset states a header offset listener can report.
 */
public enum HeaderActionBarComponent$OnHeaderOffsetChangedListener$State {
    EXPANDED,
    COLLAPSED,
    IDLE
}
