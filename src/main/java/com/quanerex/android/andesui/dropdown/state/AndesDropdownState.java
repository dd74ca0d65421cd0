package com.quanerex.android.andesui.dropdown.state;

/** ENABLED opens its list on a tap; DISABLED ignores taps; ERROR opens it and shows the helper in red. */
public enum AndesDropdownState {
    ENABLED,
    DISABLED,
    ERROR
}
