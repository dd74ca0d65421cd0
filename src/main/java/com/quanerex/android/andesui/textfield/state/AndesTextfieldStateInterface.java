package com.quanerex.android.andesui.textfield.state;

import android.content.Context;

import com.tortadex.driver.R;

/**
 * How a textfield looks and behaves in one state: the colour of its border and helper text,
 * whether it takes input, and the left margin of its inner contents.
 */
public class AndesTextfieldStateInterface {
    public final int borderColor;
    public final int helperColor;
    public final boolean editable;

    public AndesTextfieldStateInterface(int borderColor, int helperColor, boolean editable) {
        this.borderColor = borderColor;
        this.helperColor = helperColor;
        this.editable = editable;
    }

    /** The space left of the first inner content, in pixels. */
    public int leftMargin(Context context) {
        return context.getResources().getDimensionPixelSize(R.dimen.andes_textfield_content_left_margin);
    }
}
