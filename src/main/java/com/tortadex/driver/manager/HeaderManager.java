/*
 * Wraps one activity's collapsing toolbar, toolbar and app bar, applying colors, fonts, text
 * styles and elevation and reporting scroll state to a caller. Int color, style and dimension
 * arguments are resource ids resolved through the activity, while alpha is a raw value.
 * setUpOnOffsetChanged turns the app bar's vertical offset into collapsed or expanded callbacks.
 */
package com.tortadex.driver.manager;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.tortadex.driver.R;
import com.quanerex.android.ui.font.Font;

import uk.co.chrisjenx.calligraphy.TypefaceUtils;

public class HeaderManager {

    private final Activity context;
    private final CollapsingToolbarLayout collapsingToolbar;
    private final Toolbar toolbar;
    private final AppBarLayout appBarLayout;

    public HeaderManager(Activity context,
                         CollapsingToolbarLayout collapsingToolbar,
                         Toolbar toolbar,
                         AppBarLayout appBarLayout) {
        this.context = context;
        this.collapsingToolbar = collapsingToolbar;
        this.toolbar = toolbar;
        this.appBarLayout = appBarLayout;
    }

    public void addAppbarShadow() {

        // Starts the elevation animator on the app bar on every call and sets the collapsing
        // toolbar's elevation from the melidriver_elevation dimension, in pixels.
        AnimatorSet anim = (AnimatorSet)AnimatorInflater.loadAnimator(this.context, R.animator.melidriver_appbar_elevation);
        anim.setTarget(this.appBarLayout);
        anim.start();
        collapsingToolbar.setElevation(this.context.getResources().getDimensionPixelOffset(R.dimen.melidriver_elevation));

    }

    /**
     * Alpha follows Drawable's 0 to 255 range; the toolbar must already have a background, because
     * getBackground() is used directly.
     */
    public void setToolbarBackgroundAlpha(int alpha) {
        Drawable d = toolbar.getBackground();
        d.setAlpha(alpha);

        toolbar.setBackground(d);
    }

    /**
     * color is a color resource id, not a packed ARGB value.
     */
    public void setToolbarBackgroundColor(int color) {
        toolbar.setBackgroundColor(ContextCompat.getColor(context, color));
    }

    public void setToolbarDefaultBackgroundColor() {
        setToolbarBackgroundColor(R.color.meli_yellow);
    }

    /**
     * Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
     * IllegalArgumentException for a string it cannot parse.
     */
    public void setToolbarBackgroundColor(String color) {
        toolbar.setBackgroundColor(Color.parseColor(color));
    }

    public void setUpCollapsedToolbarStyle() {
        collapsingToolbar.setCollapsedTitleTextAppearance(R.style.melidriver_text_Regular_Medium_Black);
        collapsingToolbar.setCollapsedTitleTypeface(TypefaceUtils.load(context.getAssets(), Font.REGULAR.getFontPath()));
        collapsingToolbar.setContentScrimColor(ContextCompat.getColor(context, R.color.meli_yellow));
        collapsingToolbar.setStatusBarScrimColor(ContextCompat.getColor(context, R.color.meli_yellow));
        // The scrim fades over 100 ms; the method also makes the app bar visible, so call it only
        // when the header should show.
        collapsingToolbar.setScrimAnimationDuration(100);
        setAppBarVisibility(View.VISIBLE);
    }

    public void setupExpandedToolbarTextStyle(int resStyle, String fontPath, int collapsingToolbarMarginTop) {
        collapsingToolbar.setExpandedTitleTextAppearance(resStyle);
        collapsingToolbar.setExpandedTitleTypeface(TypefaceUtils.load(context.getAssets(), fontPath));
        // collapsingToolbarMarginTop is a dimension resource id, converted here to whole pixels.
        collapsingToolbar.setExpandedTitleMarginTop(context.getResources().getDimensionPixelSize(collapsingToolbarMarginTop));
    }

    public AppBarLayout getAppBarLayout() {
        return appBarLayout;
    }

    /**
     * Both callbacks receive the offset as a positive number and the app bar's total scroll range
     * as height.
     */
    public interface OnOffsetChanged {
        void onHeaderExpanded(AppBarLayout appBarLayout, int offSet, int height);
        void onHeaderCollapsed(AppBarLayout appBarLayout, int offSet, int height);
    }

    public void setAppBarVisibility(int visibility) {
        appBarLayout.setVisibility(visibility);
    }

    public void setUpOnOffsetChanged(OnOffsetChanged onOffsetChanged) {
        // Each call adds another listener and none is removed here, so calling it twice delivers
        // every offset change twice.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Only an offset of exactly 0 counts as expanded; any scroll, even partial,
                // reports collapsed, e.g. offset -120 with range 300 calls onHeaderCollapsed(bar,
                // 120, 300).
                final boolean isShow = verticalOffset != 0;

                int offset = Math.abs(verticalOffset);
                int height = appBarLayout.getTotalScrollRange();

                if(isShow) {
                    onOffsetChanged.onHeaderCollapsed(appBarLayout, offset, height);
                } else {
                    onOffsetChanged.onHeaderExpanded(appBarLayout, offset, height);
                }

            }
        });
    }

    public CollapsingToolbarLayout getCollapsingToolbar() {
        return collapsingToolbar;
    }

    public Toolbar getToolbar() {
        return toolbar;
    }
}
