/*
 * Supplies the toolbar's appearance to the ToolbarStyle interface. Each method returns a resource
 * id for a color, dimension or font rather than a resolved value, so the caller resolves it
 * against the current resources.
 */
package com.tortadex.driver.util;

import com.tortadex.driver.R;
import com.quanerex.android.uicomponents.toolbar.ToolbarStyle;

public final class LogisticsToolbarConfiguration implements ToolbarStyle {

    @Override
    public int getBackground() {
        return R.color.meli_yellow;
    }

    @Override
    public int getElevation() {
        return R.dimen.ui_components_toolbar_shadow_height;
    }

    @Override
    public int getTitleColor() {
        return R.color.andes_text_color_primary;
    }

    @Override
    public int getTitleFontResource() {
        return R.font.andes_font_regular;
    }

    @Override
    public int getTitleSize() {
        return R.dimen.ui_components_toolbar_text_size;
    }

}
