package com.quanerex.android.andesui.dropdown.type;

/** How a dropdown shows its options: a menu floating over the field, or a bottom sheet. */
public enum AndesDropdownMenuType {
    FLOATINGMENU,
    BOTTOMSHEET
}
