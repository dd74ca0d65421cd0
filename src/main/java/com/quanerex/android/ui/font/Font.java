package com.quanerex.android.ui.font;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.Map;

/**
 * The app's typefaces. Each one's asset path is the one the application put for it into
 * LandingUtils.enumCache at start; a Font with no entry there has no path.
 */
public enum Font {
    THIN, LIGHT, REGULAR, MEDIUM, SEMI_BOLD, BOLD, EXTRA_BOLD, BLACK;

    public String getFontPath() {
        final Map<?, ?> fonts = LandingUtils.enumCache;
        return fonts == null ? null : (String) fonts.get(this);
    }
}
