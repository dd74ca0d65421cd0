/*
 * Wraps a single pickup detail row payload in the common component envelope for Parcel transport.
 * Base ComponentDTO fields go first through super, then the PickupDetailRowDataDTO is written and
 * read as one nested Parcelable. The CREATOR rebuilds instances through the Parcel constructor.
 */
package com.tortadex.driver.model.components.pickupdetaillist;

import android.os.Parcel;
import android.os.Parcelable;

import com.tortadex.driver.model.step.ComponentDTO;
import com.quanerex.android.commons.serialization.annotations.Model;

@Model
public class PickupDetailRowDTO extends ComponentDTO<PickupDetailRowDataDTO>
{
    public static final String NAME = "pickup_detail_row_component";

    public static final Parcelable.Creator<PickupDetailRowDTO> CREATOR = new Parcelable.Creator<PickupDetailRowDTO>()
    {
        @Override
        public PickupDetailRowDTO createFromParcel(final Parcel source)
        {
            return new PickupDetailRowDTO(source);
        }

        @Override
        public PickupDetailRowDTO[] newArray(final int size)
        {
            return new PickupDetailRowDTO[size];
        }
    };

    public PickupDetailRowDTO(final Parcel in)
    {
        super(in);
        // Placed after super(in) so the stream position is already past the base fields; a null
        // payload is read back as null.
        this.data = in.readParcelable(PickupDetailRowDTO.class.getClassLoader());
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
