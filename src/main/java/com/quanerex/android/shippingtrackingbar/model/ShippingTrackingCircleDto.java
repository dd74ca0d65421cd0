/*
 * Circle node segment of a shipping tracking bar, adding an icon string to the shared segment
 * fields. It parcels by writing the base fields and then icon, and reads them back in that order.
 * accept passes the circle to the renderer's circle method, and getName returns "node_circle",
 * matching its subtype name on the base class.
 */
package com.quanerex.android.shippingtrackingbar.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.camera.core.processing.i;

import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.shippingtrackingbar.view.ShippingTrackingBarRenderer;

import unnamed.CameraOptionsHelper;

@Model
public class ShippingTrackingCircleDto extends ShippingTrackingSegmentDto {
    public static final Parcelable.Creator<ShippingTrackingCircleDto> CREATOR = new ShippingTrackingSegmentCreator(9);
    public static final String NAME = "node_circle";
    /**
     * May be null; writeString and readString carry null through the parcel.
     */
    private String icon;

    @Override
    public String toString() {
        return i.l(CameraOptionsHelper.createStringBuilder("ShippingTrackingCircleDto{icon='"), this.icon, '\'', '}') + " " + super.toString();
    }

    @Override // com.quanerex.android.shippingtrackingbar.model.ShippingTrackingSegmentDto, android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        // Written after the base fields; the constructor's super(parcel) call reads those first,
        // keeping the order in step.
        parcel.writeString(this.icon);
    }

    public ShippingTrackingCircleDto(Parcel parcel) {
        super(parcel);
        this.icon = parcel.readString();
    }

    public ShippingTrackingCircleDto() {
    }

    /**
     * The cast limits visitors to ShippingTrackingBarRenderer; any other implementation throws
     * ClassCastException.
     */
    @Override // com.quanerex.android.shippingtrackingbar.model.ShippingTrackingSegmentDto
    public void accept(ShippingTrackingVisitor shippingTrackingVisitor) {
        ((ShippingTrackingBarRenderer) shippingTrackingVisitor).addCircleSegment(this);
    }

    public String getIcon() {
        return this.icon;
    }

    @Override // com.quanerex.android.shippingtrackingbar.model.ShippingTrackingSegmentDto
    public String getName() {
        return NAME;
    }
}
