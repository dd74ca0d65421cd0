/*
 * Gives the pickup detail header component a CREATOR and a parcel constructor, so the component
 * and its data can pass through a Parcel.
 */
package com.tortadex.driver.model.components.header.pickupdetail;

import android.os.Parcel;
import android.os.Parcelable;

import com.tortadex.driver.model.step.ComponentDTO;

/**
 * The "pickup_detail_header_component" component: base fields, then its PickupDetailHeaderComponentDataDTO payload.
 */
@com.quanerex.android.commons.serialization.annotations.Model
public class PickupDetailHeaderComponentDTO extends ComponentDTO<PickupDetailHeaderComponentDataDTO> {

    public static final String NAME = "pickup_detail_header_component";

    public static final Parcelable.Creator<PickupDetailHeaderComponentDTO> CREATOR = new Parcelable.Creator<PickupDetailHeaderComponentDTO>() {
        @Override
        public PickupDetailHeaderComponentDTO createFromParcel(final Parcel source) {
            return new PickupDetailHeaderComponentDTO(source);
        }

        @Override
        public PickupDetailHeaderComponentDTO[] newArray(final int size) {
            return new PickupDetailHeaderComponentDTO[size];
        }
    };

    public PickupDetailHeaderComponentDTO(final Parcel in) {
        super(in);
        // Must stay after super(in) to mirror writeToParcel. The data class's own loader is passed
        // so the platform can instantiate it, and a null data written by writeParcelable reads
        // back as null.
        this.data = in.readParcelable(PickupDetailHeaderComponentDataDTO.class.getClassLoader());
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.data, flags);
    }
}
