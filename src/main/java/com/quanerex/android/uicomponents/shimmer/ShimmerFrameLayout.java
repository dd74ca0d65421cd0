package com.quanerex.android.uicomponents.shimmer;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.shimmer.Shimmer;

/**
 * The shimmer placeholder of the ui components, on Facebook's shimmer library.
 */
public class ShimmerFrameLayout extends com.facebook.shimmer.ShimmerFrameLayout {

    public ShimmerFrameLayout(Context context) {
        super(context);
    }

    public ShimmerFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Whether the shimmer runs by itself; false also stops a running one. */
    public void setAutoStart(boolean autoStart) {
        setShimmer(new Shimmer.AlphaHighlightBuilder().setAutoStart(autoStart).build());
        if (!autoStart) {
            stopShimmer();
        }
    }

    /**
     * The shimmer's layout handler under the optimiser's short name (a global layout listener
     * calls it): a running shimmer restarts, so that it sweeps the new size.
     */
    public static void a(ShimmerFrameLayout layout) {
        if (layout.isShimmerStarted()) {
            layout.stopShimmer();
            layout.startShimmer();
        }
    }
}
