package com.quanerex.android.andesui.textfield;

/** Marks a listener that a textfield's owner attaches to follow the field's input. */
public interface TextfieldListener {
}
