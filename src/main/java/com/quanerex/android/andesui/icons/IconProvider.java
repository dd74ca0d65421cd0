package com.quanerex.android.andesui.icons;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/** Loads the design system's icons, by resource name or id. */
public final class IconProvider {
    private final Context context;
    public final OfflineIconProviderStrategy a;

    public IconProvider(Context context) {
        this.context = context;
        this.a = new OfflineIconProviderStrategy(context);
    }

    public OfflineIconProviderStrategy getStrategy() {
        return a;
    }

    /** The drawable named name, or null. */
    public Drawable b(String name) {
        return a.getIcon(name);
    }

    public Drawable loadIcon(String name) {
        return a.getIcon(name);
    }

    public Drawable loadDrawable(String name) {
        return a.getIcon(name);
    }

    /** The drawable with the given resource id. */
    public Drawable loadIcon(int resource) {
        return ContextCompat.getDrawable(context, resource);
    }

    public Drawable loadDrawable(int resource) {
        return ContextCompat.getDrawable(context, resource);
    }

    public Drawable getDrawable(int resource) {
        return ContextCompat.getDrawable(context, resource);
    }
}
