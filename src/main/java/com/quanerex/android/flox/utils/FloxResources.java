package com.quanerex.android.flox.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.core.content.res.ResourcesCompat;

/**
 * Looks up the app's drawables that flox data names, such as an error brick's image.
 */
public final class FloxResources {

    private FloxResources() {
    }

    /**
     * The id of the drawable with that name, or 0 when the name is empty or the app has none.
     */
    public static int getDrawableId(String name, Context context) {
        if (TextUtils.isEmpty(name) || context == null) {
            return 0;
        }
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

    /**
     * The drawable tinted with the parsed color; an unparsable color leaves it untinted.
     */
    public static Drawable getTintedDrawable(Context context, String color, int resource) {
        Drawable drawable = ResourcesCompat.getDrawable(context.getResources(), resource, context.getTheme());
        if (drawable == null) {
            return null;
        }
        // mutate() keeps the tint from reaching other drawables loaded from the same resource.
        drawable.mutate();
        try {
            drawable.setTint(Color.parseColor(color));
        } catch (IllegalArgumentException e) {
            // The drawable stays untinted.
        }
        return drawable;
    }
}
