/*
 * Bar-shaped segment view whose background is picked by the base class. Its layout size comes from
 * f.j with 0 for the width and 6 for the height, while the dot uses 6 for both.
 */
package com.quanerex.android.shippingtrackingbar.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.work.impl.model.f;

/**
 * Simple bar segment
 */

class ShippingTrackingSegmentBar extends ShippingTrackingSegmentBase {

    public ShippingTrackingSegmentBar(Context context) {
        this(context, null, 0);
    }

    public ShippingTrackingSegmentBar(Context context, AttributeSet attributeset, int style) {
        super(context, attributeset, style);
        setLayoutParams(new ViewGroup.LayoutParams(f.j(context, 0), f.j(context, 6)));
    }
}
