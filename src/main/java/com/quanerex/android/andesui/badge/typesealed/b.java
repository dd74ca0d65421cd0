package com.quanerex.android.andesui.badge.typesealed;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.tortadex.driver.R;

/** The ERROR pill type; {@link #b} is its one instance. */
public final class b extends g {
    public static final b b = new b();

    private b() {
    }

    @Override
    public int primaryColor(Context context) {
        return ContextCompat.getColor(context, R.color.andes_red_500);
    }
}
