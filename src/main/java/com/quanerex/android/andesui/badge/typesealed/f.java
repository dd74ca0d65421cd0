package com.quanerex.android.andesui.badge.typesealed;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.tortadex.driver.R;

/** The WARNING pill type; {@link #b} is its one instance. */
public final class f extends g {
    public static final f b = new f();

    private f() {
    }

    @Override
    public int primaryColor(Context context) {
        return ContextCompat.getColor(context, R.color.andes_orange_500);
    }
}
