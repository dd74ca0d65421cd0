/*
 * Base view for every tracking segment, which chooses its own background drawable during
 * construction from the name of its runtime subclass.
 */
package com.quanerex.android.shippingtrackingbar.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import unnamed.CameraOptionsHelper;

/**
 * Internal segment implementation
 */

public abstract class ShippingTrackingSegmentBase extends View {

    public ShippingTrackingSegmentBase(Context context) {
        this(context, null, 0);
    }

    public ShippingTrackingSegmentBase(Context context, AttributeSet attributeset, int style) {
        super(context, attributeset, style);
        // The background drawable is named after the class in snake case
        String segmentType = getClass().getSimpleName().replaceAll("([^_A-Z])([A-Z])", "$1_$2").toLowerCase();
        // Example: the regex turns ShippingTrackingSegmentDot into shipping_tracking_segment_dot,
        // which goes with the ui_components_shippingtrackingbar_ prefix to
        // CameraOptionsHelper.concatStrings to form the drawable name; if no drawable has that
        // name, getIdentifier returns 0.
        setBackgroundResource(context.getResources().getIdentifier(CameraOptionsHelper.concatStrings("ui_components_shippingtrackingbar_", segmentType), "drawable", context.getPackageName()));
    }
}
