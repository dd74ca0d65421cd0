/*
 * Describes one pickup detail row by an image string and an id string and moves them through a
 * Parcel. Unlike the other data classes here, it neither reads nor writes any ComponentDataDTO
 * state. The constructor calls the no-argument super, and writeToParcel emits only its two
 * strings, so the stream holds exactly image then id.
 */
package com.tortadex.driver.model.components.pickupdetaillist;

import android.os.Parcel;
import android.os.Parcelable;

import com.tortadex.driver.model.step.ComponentDataDTO;
import com.quanerex.android.commons.serialization.annotations.Model;

@Model
public class PickupDetailRowDataDTO extends ComponentDataDTO
{
    private final String image;
    private final String id;

    public static final Parcelable.Creator<PickupDetailRowDataDTO> CREATOR = new Parcelable.Creator<PickupDetailRowDataDTO>()
    {
        @Override
        public PickupDetailRowDataDTO createFromParcel(final Parcel source)
        {
            return new PickupDetailRowDataDTO(source);
        }

        @Override
        public PickupDetailRowDataDTO[] newArray(final int size)
        {
            return new PickupDetailRowDataDTO[size];
        }
    };

    public PickupDetailRowDataDTO(final Parcel in)
    {
        super();
        this.image = in.readString();
        this.id = in.readString();
    }

    @Override
    public String toString()
    {
        final StringBuilder sb = new StringBuilder("PickupDetailRowDataDTO{");
        sb.append("image='").append(this.image).append('\'');
        sb.append(", id='").append(this.id).append('\'');
        sb.append('}');
        return sb.toString();
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags)
    {
        // There is no super.writeToParcel call here, matching the constructor, which reads nothing
        // for the base class; adding base state on only one side would shift both strings.
        dest.writeString(this.image);
        dest.writeString(this.id);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    public String getId()
    {
        return this.id;
    }

    public String getImage()
    {
        return this.image;
    }
}
