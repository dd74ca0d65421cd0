/*
 * Looks up a bundled font resource for a Font value and loads it as a Typeface.
 */
package com.quanerex.android.remedy.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

import com.tortadex.driver.R;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.ui.font.Font;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public abstract class FontUtils {
    public static final FontUtils INSTANCE = null;
    /**
     * Only REGULAR and SEMI_BOLD have entries.
     */
    public static final Map<Font, Integer> fontResIds = MapsKt.mapOf(new Pair[]{new Pair(Font.REGULAR, Integer.valueOf(R.font.andes_font_regular)), new Pair(Font.SEMI_BOLD, Integer.valueOf(R.font.andes_font_semibold))});

    public static final Typeface loadTypeface(Context context, Font font) {
        LandingUtils.checkParameterNotNull(context, "context");
        LandingUtils.checkParameterNotNull(font, "font");
        try {
            Integer id = fontResIds.get(font);
            // Any Font without an entry in fontResIds falls back to the regular font resource.
            return ResourcesCompat.getFont(context, id == null ? R.font.andes_font_regular : id.intValue());
        } catch (Resources.NotFoundException e) {
            // A missing font resource yields null instead of an exception, so callers must handle
            // a null Typeface.
            return null;
        }
    }
}
