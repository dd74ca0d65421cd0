package com.quanerex.android.andesui.badge.typesealed;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.tortadex.driver.R;

/** The HIGHLIGHT pill type; {@link #b} is its one instance. */
public final class c extends g {
    public static final c b = new c();

    private c() {
    }

    @Override
    public int primaryColor(Context context) {
        return ContextCompat.getColor(context, R.color.andes_accent_color_500);
    }
}
