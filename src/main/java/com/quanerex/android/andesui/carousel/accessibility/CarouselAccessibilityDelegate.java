/*
 * Accessibility delegate for a carousel's RecyclerView. It keeps the node setup of the
 * RecyclerView delegate and then describes the carousel as a collection sized by a supplied item
 * count, so accessibility services can report the total.
 */
package com.quanerex.android.andesui.carousel.accessibility;

import android.view.View;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerViewAccessibilityDelegate;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

import kotlin.jvm.functions.Function0;

public final class CarouselAccessibilityDelegate extends RecyclerViewAccessibilityDelegate {

    /**
     * Asked for the count every time the node is initialized, so the reported size follows data
     * changes; it must return a Number or the cast fails.
     */
    public final Function0 itemCountProvider;

    public CarouselAccessibilityDelegate(final RecyclerView recyclerView, final Function0 itemCountProvider) {
        super(recyclerView);
        LandingUtils.checkParameterNotNull(recyclerView, "recyclerView");
        this.itemCountProvider = itemCountProvider;
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(final View host, final AccessibilityNodeInfoCompat info) {
        LandingUtils.checkParameterNotNull(host, "host");
        LandingUtils.checkParameterNotNull(info, "info");
        super.onInitializeAccessibilityNodeInfo(host, info);
        // Reports one row per item in a single column, not hierarchical, with single selection
        // mode (1); for example, 5 items give a 5 by 1 collection.
        info.setCollectionInfo(AccessibilityNodeInfoCompat.CollectionInfoCompat.obtain(
                ((Number) this.itemCountProvider.invoke()).intValue(),
                1,
                false, 1));
    }
}
