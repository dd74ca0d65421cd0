/*
 * Returns resource ids, not resolved values, for the toolbar's title font, size and colour, its
 * elevation and its background. The caller resolves them against its own context.
 */
package com.quanerex.android.uicomponents.toolbar;

import com.tortadex.driver.R;

/**
 * The toolbar's standard look: Andes primary background and text, regular Andes font.
 */
public final class DefaultToolbarStyle implements ToolbarStyle {

    /**
     * The style holds no state, so a single shared instance is enough.
     */
    public static final ToolbarStyle INSTANCE = new DefaultToolbarStyle();

    @Override
    public int getTitleFontResource() {
        return R.font.andes_font_regular;
    }

    @Override
    public int getElevation() {
        return R.dimen.ui_components_toolbar_shadow_height;
    }

    @Override
    public int getTitleSize() {
        return R.dimen.ui_components_toolbar_text_size;
    }

    @Override
    public int getTitleColor() {
        return R.color.andes_text_color_primary;
    }

    @Override
    public int getBackground() {
        return R.color.andes_bg_color_primary;
    }
}
