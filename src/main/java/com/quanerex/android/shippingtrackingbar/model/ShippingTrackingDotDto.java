/*
 * Dot node segment of a shipping tracking bar, with no fields beyond the shared ones. Its Parcel
 * constructor only reads the base fields, and accept passes the dot to the renderer's dot method.
 * getName returns "node_dot", matching the subtype name declared on the base class.
 */
package com.quanerex.android.shippingtrackingbar.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.shippingtrackingbar.view.ShippingTrackingBarRenderer;

@Model
public class ShippingTrackingDotDto extends ShippingTrackingSegmentDto {
    public static final Parcelable.Creator<ShippingTrackingDotDto> CREATOR = new ShippingTrackingSegmentCreator(10);
    public static final String NAME = "node_dot";

    @Override
    public String toString() {
        // No fields of its own, so it prints empty braces followed by the base description.
        return "ShippingTrackingDotDto{} " + super.toString();
    }

    public ShippingTrackingDotDto() {
    }

    public ShippingTrackingDotDto(Parcel parcel) {
        super(parcel);
    }

    /**
     * The visitor must be a ShippingTrackingBarRenderer, or the cast throws ClassCastException.
     */
    @Override // com.quanerex.android.shippingtrackingbar.model.ShippingTrackingSegmentDto
    public void accept(ShippingTrackingVisitor shippingTrackingVisitor) {
        ((ShippingTrackingBarRenderer) shippingTrackingVisitor).addDotSegment(this);
    }

    @Override // com.quanerex.android.shippingtrackingbar.model.ShippingTrackingSegmentDto
    public String getName() {
        return NAME;
    }
}
