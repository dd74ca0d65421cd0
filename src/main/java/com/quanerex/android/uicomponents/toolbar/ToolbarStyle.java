package com.quanerex.android.uicomponents.toolbar;

/**
 * It defines the styles for the toolbar
 */
public interface ToolbarStyle {
    /**
     * MeliToolbar uses same-named style getters as resource ids for font, dimen and color.
     */
    int getTitleFontResource();

    int getElevation();

    int getTitleSize();

    int getTitleColor();

    int getBackground();
}
