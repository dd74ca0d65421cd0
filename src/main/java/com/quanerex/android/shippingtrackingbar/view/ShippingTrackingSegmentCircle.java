/*
 * Square segment view whose width and height both equal the node height dimension;
 * ShippingTrackingBarView keeps half of that value as its minimum margin. The base class chooses
 * its background drawable from the name shipping_tracking_segment_circle.
 */
package com.quanerex.android.shippingtrackingbar.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.tortadex.driver.R;

/**
 * Composite segment (circle with image)
 */

class ShippingTrackingSegmentCircle extends ShippingTrackingSegmentBase {

    public ShippingTrackingSegmentCircle(Context context) {
        this(context, null, 0);
    }

    public ShippingTrackingSegmentCircle(Context context, AttributeSet attributeset, int style) {
        super(context, attributeset, style);
        setLayoutParams(new ViewGroup.LayoutParams(context.getResources().getDimensionPixelSize(R.dimen.ui_components_shippingtrackingbar_nodeheight), context.getResources().getDimensionPixelSize(R.dimen.ui_components_shippingtrackingbar_nodeheight)));
    }
}
