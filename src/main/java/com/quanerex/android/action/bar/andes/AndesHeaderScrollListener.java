package com.quanerex.android.action.bar.andes;

import android.graphics.Color;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

/**
 * The transparent Andes header fading in as the content scrolls under it: over the first toolbar
 * height of scrolling, its background and title go from transparent to their full colors.
 */
public final class AndesHeaderScrollListener implements NestedScrollView.OnScrollChangeListener {

    public final Toolbar toolbar;
    public final int backgroundColor;
    public final int titleColor;

    public AndesHeaderScrollListener(Toolbar toolbar, int backgroundColor, int titleColor) {
        this.toolbar = toolbar;
        this.backgroundColor = backgroundColor;
        this.titleColor = titleColor;
    }

    @Override
    public void onScrollChange(NestedScrollView scrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        int height = Math.max(toolbar.getHeight(), 1);
        float fraction = Math.min(1f, Math.max(0f, scrollY / (float) height));
        toolbar.setBackgroundColor(withAlpha(backgroundColor, fraction));
        toolbar.setTitleTextColor(withAlpha(titleColor, fraction));
    }

    private static int withAlpha(int color, float fraction) {
        return Color.argb(Math.round(Color.alpha(color) * fraction), Color.red(color), Color.green(color), Color.blue(color));
    }
}
