/*
 * Relative layout that hosts the tracking bar's segment views at full width, with a fixed height
 * taken from a dimension resource. It keeps half the node height as a minimum margin and a default
 * insertion index that the renderer uses for bar segments. It also offers a helper that turns a
 * segment list into a delimited key string.
 */
package com.quanerex.android.shippingtrackingbar.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.tortadex.driver.R;
import com.quanerex.android.shippingtrackingbar.model.ShippingTrackingSegmentDto;

import java.util.List;

/**
 * External layout containing segments
 */

public class ShippingTrackingBarView extends RelativeLayout {

    public final int minMargin;

    public ShippingTrackingBarView(Context context) {
        this(context, null, 0);
    }

    /**
     * Joins the segments, each one followed by ';'
     */
    public final String getSegmentsKey(List segments) {
        // Example: two segments whose toString values are A and B give "A;B;". An empty list gives
        // an empty string, and an element that is not a ShippingTrackingSegmentDto throws
        // ClassCastException in the loop.
        StringBuilder segmentString = new StringBuilder();
        Character splitter = ';';
        for(ShippingTrackingSegmentDto segment : (List<ShippingTrackingSegmentDto>) segments) {
            segmentString.append(segment);
            segmentString.append(splitter);
        }
        return segmentString.toString();
    }

    public ShippingTrackingBarView(Context context, AttributeSet attributeset, int style) {
        super(context, attributeset, style);
        minMargin = getMinShippingTrackingMargin();
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, getContext().getResources().getDimensionPixelSize(R.dimen.ui_components_shippingtrackingbar_height)));
    }
    private int getMinShippingTrackingMargin(){
        return getContext().getResources().getDimensionPixelSize(R.dimen.ui_components_shippingtrackingbar_nodeheight) / 2;
    }
    public static final int defaultIndex = 0;
}
