package com.quanerex.android.andesui.badge.typesealed;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.tortadex.driver.R;

/** The SUCCESS pill type; {@link #b} is its one instance. */
public final class e extends g {
    public static final e b = new e();

    private e() {
    }

    @Override
    public int primaryColor(Context context) {
        return ContextCompat.getColor(context, R.color.andes_green_500);
    }
}
