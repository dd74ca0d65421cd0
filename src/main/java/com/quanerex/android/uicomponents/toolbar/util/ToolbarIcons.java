package com.quanerex.android.uicomponents.toolbar.util;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.res.ResourcesCompat;

import com.quanerex.android.uicomponents.toolbar.ToolbarConfiguration;
import com.tortadex.driver.R;

/**
 * The navigation icon of each toolbar action, tinted with a color resource.
 */
public final class ToolbarIcons {

    private ToolbarIcons() {
    }

    /**
     * NONE has no icon. A missing color resource throws.
     */
    public static Drawable getActionDrawable(Context context, int tint, ToolbarConfiguration.Action action) {
        int resource;
        switch (action) {
            case CLOSE:
                resource = R.drawable.andes_ui_close_20;
                break;
            case BACK:
                resource = R.drawable.andes_ui_arrow_left_24;
                break;
            case DRAWER:
                resource = R.drawable.andes_ui_drawer_24;
                break;
            default:
                return null;
        }
        Drawable drawable = ResourcesCompat.getDrawable(context.getResources(), resource, context.getTheme());
        if (drawable == null) {
            return null;
        }
        // mutate() keeps the tint from reaching other drawables loaded from the same resource.
        drawable.mutate();
        drawable.setTint(ResourcesCompat.getColor(context.getResources(), tint, context.getTheme()));
        return drawable;
    }
}
