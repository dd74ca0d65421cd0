package com.quanerex.android.andesui.radiobutton.status;

/** Whether a radio button is chosen. */
public enum AndesRadioButtonStatus {
    SELECTED,
    UNSELECTED
}
