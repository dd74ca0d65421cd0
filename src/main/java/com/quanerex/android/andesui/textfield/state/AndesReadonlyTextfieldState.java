package com.quanerex.android.andesui.textfield.state;

import android.content.Context;

import com.tortadex.driver.R;

/** The read-only state: no border and no input, with the contents flush left. */
public final class AndesReadonlyTextfieldState extends AndesTextfieldStateInterface {
    public static final AndesReadonlyTextfieldState INSTANCE = new AndesReadonlyTextfieldState();

    private AndesReadonlyTextfieldState() {
        super(R.color.andes_transparent, R.color.andes_text_color_secondary, false);
    }

    @Override
    public int leftMargin(Context context) {
        return 0;
    }
}
