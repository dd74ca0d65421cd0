package com.quanerex.android.andesui.icons;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * Finds the design system's icons among the app's own drawables, by resource name. A name with
 * no drawable gives null.
 */
public final class OfflineIconProviderStrategy {
    private final Context context;

    public OfflineIconProviderStrategy(Context context) {
        this.context = context;
    }

    /** The drawable named name, or null. */
    public Drawable getIcon(String name) {
        if (name == null || name.isEmpty()) {
            return null;
        }
        int id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        return id == 0 ? null : ContextCompat.getDrawable(context, id);
    }

    public Drawable a(String name) {
        return getIcon(name);
    }

    public Drawable loadIcon(String name) {
        return getIcon(name);
    }

    public Drawable getDrawable(String name) {
        return getIcon(name);
    }
}
