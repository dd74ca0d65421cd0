package com.quanerex.android.andesui.textfield.state;

/** The states of a code field. */
public enum AndesTextfieldCodeState {
    IDLE,
    ERROR,
    DISABLED
}
