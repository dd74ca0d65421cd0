package com.quanerex.android.andesui.badge.typesealed;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.tortadex.driver.R;

/** The NEUTRAL pill type; {@link #b} is its one instance. */
public final class d extends g {
    public static final d b = new d();

    private d() {
    }

    @Override
    public int primaryColor(Context context) {
        return ContextCompat.getColor(context, R.color.andes_gray_550_solid);
    }
}
