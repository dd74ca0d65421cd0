/*
 * Plain holder for the renderer's current segment view, its data and the label view created for
 * it.
 */
package com.quanerex.android.shippingtrackingbar.view;

import android.widget.TextView;

import com.quanerex.android.shippingtrackingbar.model.ShippingTrackingSegmentDto;

public final class SegmentHolder {

    public TextView label;
    public ShippingTrackingSegmentDto dto;
    public ShippingTrackingSegmentBase segment;
}
