/*
 * Bar segment of a shipping tracking bar, adding a nullable length to the shared segment fields.
 * Parceling writes the base fields first and then length, and the Parcel constructor reads them
 * back in that same order. accept passes the bar to the renderer's bar method.
 */
package com.quanerex.android.shippingtrackingbar.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.shippingtrackingbar.view.ShippingTrackingBarRenderer;

import unnamed.CameraOptionsHelper;

@Model
public class ShippingTrackingBarDto extends ShippingTrackingSegmentDto {
    /**
     * Each segment class has its own ShippingTrackingSegmentCreator instance, built with a
     * different number.
     */
    public static final Parcelable.Creator<ShippingTrackingBarDto> CREATOR = new ShippingTrackingSegmentCreator(8);
    public static final String NAME = "bar";
    /**
     * Boxed Integer, so it may be null; writeValue and readValue carry that null across the
     * parcel.
     */
    private Integer length;

    @Override
    public String toString() {
        return CameraOptionsHelper.createStringBuilder("ShippingTrackingBarDto{length=").append(this.length).append('}').toString() + " " + super.toString();
    }

    @Override // com.quanerex.android.shippingtrackingbar.model.ShippingTrackingSegmentDto, android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        // Must come after the base fields, matching the read order in the Parcel constructor.
        parcel.writeValue(this.length);
    }

    public ShippingTrackingBarDto(Parcel parcel) {
        super(parcel);
        this.length = (Integer) parcel.readValue(Integer.class.getClassLoader());
    }

    public ShippingTrackingBarDto() {
    }

    /**
     * Casts the visitor to ShippingTrackingBarRenderer, so any other ShippingTrackingVisitor
     * implementation causes a ClassCastException.
     */
    @Override // com.quanerex.android.shippingtrackingbar.model.ShippingTrackingSegmentDto
    public void accept(ShippingTrackingVisitor shippingTrackingVisitor) {
        ((ShippingTrackingBarRenderer) shippingTrackingVisitor).addBarSegment(this);
    }

    public Integer getLength() {
        return this.length;
    }

    @Override // com.quanerex.android.shippingtrackingbar.model.ShippingTrackingSegmentDto
    public String getName() {
        // Same string as the "bar" subtype name on ShippingTrackingSegmentDto, so the declared
        // type and getName agree.
        return NAME;
    }
}
