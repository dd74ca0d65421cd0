package com.quanerex.android.shippingtrackingbar.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable creator of the segment types: the shipping cases of the merged ParcelCreatorByType,
 * under the same type numbers (8 bar, 9 circle, 10 dot).
 */
public final class ShippingTrackingSegmentCreator implements Parcelable.Creator {
    public final int type;

    public ShippingTrackingSegmentCreator(int type) {
        this.type = type;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        switch (this.type) {
            case 8:
                return new ShippingTrackingBarDto(parcel);
            case 9:
                return new ShippingTrackingCircleDto(parcel);
            default:
                return new ShippingTrackingDotDto(parcel);
        }
    }

    @Override
    public Object[] newArray(int size) {
        switch (this.type) {
            case 8:
                return new ShippingTrackingBarDto[size];
            case 9:
                return new ShippingTrackingCircleDto[size];
            default:
                return new ShippingTrackingDotDto[size];
        }
    }
}
