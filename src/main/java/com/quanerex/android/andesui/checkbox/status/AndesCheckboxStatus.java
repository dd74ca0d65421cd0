package com.quanerex.android.andesui.checkbox.status;

/** Whether a checkbox is ticked, not ticked, or partly ticked (UNDEFINED). */
public enum AndesCheckboxStatus {
    SELECTED,
    UNSELECTED,
    UNDEFINED
}
