package com.quanerex.android.action.bar.header;

import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import java.util.Objects;

/**
 * On the first layout pass of the observed view, stops the header from scrolling away when the
 * view's content fits on the screen (the header role of the merged OneShotLayoutListener, whose
 * other role is RowTooltipLayoutListener).
 */
public final class HeaderFitLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final HeaderActionBarBehaviour behaviour;
    public final ViewGroup container;
    public final CollapsingToolbarLayout toolbarLayout;

    public HeaderFitLayoutListener(HeaderActionBarBehaviour behaviour, ViewGroup container, CollapsingToolbarLayout toolbarLayout) {
        this.behaviour = behaviour;
        this.container = container;
        this.toolbarLayout = toolbarLayout;
    }

    @Override
    public void onGlobalLayout() {
        // Removing itself first makes the listener run at most once per registration, even if the
        // layout change below triggers another pass.
        container.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        Objects.requireNonNull(behaviour);
        View lastChild = container.getChildAt(Math.max(container.getChildCount() - 1, 0));
        DisplayMetrics displayMetrics = lastChild.getResources().getDisplayMetrics();
        int[] location = new int[2];
        lastChild.getLocationOnScreen(location);
        // When the last child fits on screen, reset the collapsing layout's scroll flags to 0.
        if (lastChild.getHeight() + location[1] <= displayMetrics.heightPixels) {
            AppBarLayout.LayoutParams layoutParams = (AppBarLayout.LayoutParams) toolbarLayout.getLayoutParams();
            // Writes only when a flag is set, which avoids a needless setLayoutParams call.
            if (layoutParams.getScrollFlags() != 0) {
                layoutParams.setScrollFlags(0);
                toolbarLayout.setLayoutParams(layoutParams);
            }
        }
    }
}
