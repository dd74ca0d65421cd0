/*
 * Dot-shaped segment view with the base class's name-derived background. Its width and height both
 * come from f.j with 6, the same argument the bar segment uses for its height.
 */
package com.quanerex.android.shippingtrackingbar.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.work.impl.model.f;

/**
 * Simple dot segment
 */

class ShippingTrackingSegmentDot extends ShippingTrackingSegmentBase {

    public ShippingTrackingSegmentDot(Context context) {
        this(context, null, 0);
    }

    public ShippingTrackingSegmentDot(Context context, AttributeSet attributeset, int style) {
        super(context, attributeset, style);
        setLayoutParams(new ViewGroup.LayoutParams(f.j(context, 6), f.j(context, 6)));
    }
}
