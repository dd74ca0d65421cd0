/*
 * Turns a textfield's single-line input into a multi-line area whose text starts at the top-left
 * corner and which is at least three lines tall.
 */
package com.quanerex.android.andesui.textfield;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;

/** A textfield for longer text: the input wraps onto several lines. */
public class AndesTextarea extends AndesTextfield {
    public AndesTextarea(Context context) {
        this(context, null);
    }

    public AndesTextarea(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Both flags together keep plain text input while Enter inserts a new line instead of
        // finishing the input.
        getEditText().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        getEditText().setGravity(Gravity.TOP | Gravity.START);
        // Gives the empty box a height of three lines; longer text still makes it grow.
        getEditText().setMinLines(3);
    }
}
