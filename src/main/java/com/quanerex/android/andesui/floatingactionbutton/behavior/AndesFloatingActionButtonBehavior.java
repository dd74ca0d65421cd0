package com.quanerex.android.andesui.floatingactionbutton.behavior;

/** A collapsed button shows only its icon; an expanded one shows its text beside the icon. */
public enum AndesFloatingActionButtonBehavior {
    COLLAPSED,
    EXPANDED
}
