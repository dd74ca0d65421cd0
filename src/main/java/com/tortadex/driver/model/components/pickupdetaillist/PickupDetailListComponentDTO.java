/*
 * Wraps a pickup detail list payload in the common component envelope for Parcel transport. super
 * writes and reads the ComponentDTO fields, then the PickupDetailListComponentDataDTO is appended
 * as one nested Parcelable. The CREATOR rebuilds the object by delegating to the Parcel
 * constructor.
 */
package com.tortadex.driver.model.components.pickupdetaillist;

import android.os.Parcel;
import android.os.Parcelable;

import com.tortadex.driver.model.step.ComponentDTO;

/**
 * Representa um componente de lista de detalhes de coleta.
 */
@com.quanerex.android.commons.serialization.annotations.Model
public class PickupDetailListComponentDTO extends ComponentDTO<PickupDetailListComponentDataDTO>
{
    public static final String NAME = "pickup_detail_table_component";

    public static final Parcelable.Creator<PickupDetailListComponentDTO> CREATOR = new Parcelable.Creator<PickupDetailListComponentDTO>()
    {
        @Override
        public PickupDetailListComponentDTO createFromParcel(final Parcel source)
        {
            return new PickupDetailListComponentDTO(source);
        }

        @Override
        public PickupDetailListComponentDTO[] newArray(final int size)
        {
            return new PickupDetailListComponentDTO[size];
        }
    };

    public PickupDetailListComponentDTO(final Parcel in)
    {
        super(in);
        // The payload's class loader lets the Parcel resolve the concrete data class named in the
        // stream; a payload written as null comes back as null.
        this.data = in.readParcelable(PickupDetailListComponentDataDTO.class.getClassLoader());
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags)
    {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.data, flags);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }
}
