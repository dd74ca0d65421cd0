/*
 * Per-item accessibility delegate that marks a carousel child as one entry of the one-column
 * collection reported by CarouselAccessibilityDelegate. It places the child at the position given
 * when the delegate was created and echoes the child's selected state.
 */
package com.quanerex.android.andesui.carousel.accessibility;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class CarouselItemAccessibilityDelegate extends View.AccessibilityDelegate {

    /**
     * Fixed at construction; if the item's position changes, a new delegate is needed for the
     * reported index to stay right.
     */
    public final int position;

    public CarouselItemAccessibilityDelegate(final int position) {
        super();
        this.position = position;
    }

    public void onInitializeAccessibilityNodeInfo(final View host, final AccessibilityNodeInfo info) {
        LandingUtils.checkParameterNotNull(host, "host");
        LandingUtils.checkParameterNotNull(info, "info");
        super.onInitializeAccessibilityNodeInfo(host, info);
        final AccessibilityNodeInfoCompat accessibilityNodeInfoCompat = AccessibilityNodeInfoCompat.wrap(info);
        final int position = this.position;
        // Row index is position, with column 0, spans of 1 and no heading flag; selected is read
        // from the node after super has filled it.
        accessibilityNodeInfoCompat.setCollectionItemInfo(AccessibilityNodeInfoCompat.CollectionItemInfoCompat.obtain(position, 1, 0, 1, false, accessibilityNodeInfoCompat.isSelected()));
    }
}
