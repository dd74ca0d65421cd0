/*
 * Holds the rows of a pickup detail list as PickupDetailRowDataDTO items and carries them through
 * a Parcel after the base ComponentDataDTO fields. writeList records each element's type before
 * its contents, and readArrayList reads them back. A round trip therefore yields an ArrayList with
 * the same element order.
 */
package com.tortadex.driver.model.components.pickupdetaillist;

import android.os.Parcel;
import android.os.Parcelable;

import com.tortadex.driver.model.step.ComponentDataDTO;

import java.util.List;

@com.quanerex.android.commons.serialization.annotations.Model
public class PickupDetailListComponentDataDTO extends ComponentDataDTO
{
    private final List<PickupDetailRowDataDTO> values;

    public static final Parcelable.Creator<PickupDetailListComponentDataDTO> CREATOR = new Parcelable.Creator<PickupDetailListComponentDataDTO>()
    {
        @Override
        public PickupDetailListComponentDataDTO createFromParcel(final Parcel source)
        {
            return new PickupDetailListComponentDataDTO(source);
        }

        @Override
        public PickupDetailListComponentDataDTO[] newArray(final int size)
        {
            return new PickupDetailListComponentDataDTO[size];
        }
    };

    public PickupDetailListComponentDataDTO(final Parcel in)
    {
        super(in);
        // The row class loader is passed so each row's stored class name can be resolved; a list
        // written as null comes back as null.
        this.values = in.readArrayList(PickupDetailRowDataDTO.class.getClassLoader());
    }

    @Override
    public String toString()
    {
        final StringBuilder sb = new StringBuilder("PickupDetailListComponentDataDTO{");
        sb.append("values=").append(this.values);
        sb.append('}').append(super.toString());
        return sb.toString();
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags)
    {
        super.writeToParcel(dest, flags);
        // writeList stores the size first, or -1 for a null list, then writes each row via
        // writeValue.
        dest.writeList(this.values);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    public List<PickupDetailRowDataDTO> getValues()
    {
        return this.values;
    }
}
