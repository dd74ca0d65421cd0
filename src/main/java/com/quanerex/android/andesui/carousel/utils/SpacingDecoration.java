/*
 * Item decoration that adds spacing either on both horizontal sides or below each item, chosen by
 * mode.
 */
package com.quanerex.android.andesui.carousel.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class SpacingDecoration extends RecyclerView.ItemDecoration {
    public final int mode;
    public final int spacing;

    /**
     * Takes spacing before mode, the reverse of the field order.
     */
    public SpacingDecoration(int spacing, int mode) {
        this.mode = mode;
        this.spacing = spacing;
    }

    @Override // RecyclerView.ItemDecoration
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        // Mode 0 insets left and right, so adjacent items end up 2 × spacing apart. Any other mode
        // sets only the bottom inset and skips the null checks.
        switch (this.mode) {
            case 0:
                LandingUtils.checkParameterNotNull(rect, "outRect");
                LandingUtils.checkParameterNotNull(view, "view");
                LandingUtils.checkParameterNotNull(recyclerView, "parent");
                LandingUtils.checkParameterNotNull(state, "state");
                rect.right = this.spacing;
                rect.left = this.spacing;
                return;
            default:
                rect.bottom = this.spacing;
                return;
        }
    }
}
