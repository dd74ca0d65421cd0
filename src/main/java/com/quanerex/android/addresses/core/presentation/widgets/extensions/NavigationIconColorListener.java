/*
 * Recolors a toolbar's navigation icon as an app bar collapses and expands. It acts only when the
 * collapsed state flips, not on every offset change. The listener reads the bar's total scroll
 * range on the first callback and keeps isCollapsed between callbacks. It tints the icon with a
 * SRC_ATOP color filter.
 */
package com.quanerex.android.addresses.core.presentation.widgets.extensions;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class NavigationIconColorListener implements AppBarLayout.OnOffsetChangedListener {
    public boolean isCollapsed;
    public final int expandedIconColor;
    public final int collapsedIconColor;
    public final Toolbar toolbar;
    /**
     * -1 marks the range as not yet read. It is filled in on the first offset callback and kept
     * after that.
     */
    public int totalScrollRange;

    public NavigationIconColorListener(int expandedIconColor, int collapsedIconColor, Toolbar toolbar) {
        this.expandedIconColor = expandedIconColor;
        this.collapsedIconColor = collapsedIconColor;
        this.toolbar = toolbar;
        this.totalScrollRange = -1;
    }

    @Override // com.google.android.material.appbar.AppBarLayout.OnOffsetChangedListener
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        LandingUtils.checkParameterNotNull(appBarLayout, "appBarLayout");
        if (this.totalScrollRange == -1) {
            this.totalScrollRange = appBarLayout.getTotalScrollRange();
        }
        // zero once the app bar has scrolled its whole range
        int remainingRange = this.totalScrollRange + verticalOffset;
        int color = 0;
        // With range 300, offset -300 gives 0, so an expanded bar becomes collapsed and uses
        // expandedIconColor. Offset -120 gives 180, which switches a collapsed bar back and uses
        // collapsedIconColor.
        if (!this.isCollapsed && remainingRange == 0) {
            this.isCollapsed = true;
            color = this.expandedIconColor;
        } else if (this.isCollapsed && remainingRange != 0) {
            this.isCollapsed = false;
            color = this.collapsedIconColor;
        } else {
            // The state has not changed, so the icon keeps its current tint.
            return;
        }
        Drawable navigationIcon = this.toolbar.getNavigationIcon();
        // A toolbar without a navigation icon gets no tint, but isCollapsed has already been
        // updated above.
        if (navigationIcon != null) {
            navigationIcon.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP));
        }
    }
}
