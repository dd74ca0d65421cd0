/*
 * Listener that acts on its target each time a global layout pass finishes. Modes 0 and 1 treat
 * the target as a ScrollView and scroll it to the bottom. Any other mode passes the target, as a
 * ShimmerFrameLayout, to ShimmerFrameLayout.a. The mode and target are fixed when the listener is
 * built.
 */
package com.quanerex.android.remedy.unified_onboarding.challenges.single_input;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import com.quanerex.android.remedy.unified_onboarding.challenges.user_identification.UserIdentificationFragment;
import com.quanerex.android.uicomponents.shimmer.ShimmerFrameLayout;

public final class LayoutScrollListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final int mode;
    public final FrameLayout target;

    @Override
    public final void onGlobalLayout() {
        switch (mode) {
            case 0:
                // For modes 0 and 1 the target must really be a ScrollView, or this cast throws
                // ClassCastException.
                ScrollView scrollView = (ScrollView) target;
                int pageIndex = SingleInputFragment.pageIndex;
                // Runs on every global layout while the listener stays registered, so the view is
                // pushed back to the bottom after each relayout.
                scrollView.fullScroll(View.FOCUS_DOWN);
                return;
            case 1:
                ScrollView scrollView2 = (ScrollView) target;
                int defaultState = UserIdentificationFragment.DEFAULT_STATE;
                scrollView2.fullScroll(View.FOCUS_DOWN);
                return;
            default:
                // The target must be a ShimmerFrameLayout for this cast to succeed.
                ShimmerFrameLayout.a((ShimmerFrameLayout) target);
                return;
        }
    }

    public LayoutScrollListener(FrameLayout frameLayout, int mode) {
        this.mode = mode;
        this.target = frameLayout;
    }
}
