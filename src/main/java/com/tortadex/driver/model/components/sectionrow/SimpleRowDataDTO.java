/*
 * Holds a row title and a map of submit data and moves them through a Parcel after the base
 * ComponentDataDTO fields. The constructor reads the title and then the map, matching the order
 * writeToParcel writes them. getSubmitData hands out the same HashMap instance rather than a copy,
 * so a caller's changes to it are visible in this object.
 */
package com.tortadex.driver.model.components.sectionrow;

import android.os.Parcel;
import android.os.Parcelable;

import com.tortadex.driver.model.step.ComponentDataDTO;

import java.util.HashMap;

@com.quanerex.android.commons.serialization.annotations.Model
public class SimpleRowDataDTO extends ComponentDataDTO
{
    private final String title;
    /**
     * Values go through Parcel.writeValue, so each must be a type Parcel supports or writing
     * throws a RuntimeException; a null map is written as -1 and read back as null.
     */
    private final HashMap<String, Object> submitData;

    public static final Parcelable.Creator<SimpleRowDataDTO> CREATOR = new Parcelable.Creator<SimpleRowDataDTO>()
    {
        @Override
        public SimpleRowDataDTO createFromParcel(final Parcel source)
        {
            return new SimpleRowDataDTO(source);
        }

        @Override
        public SimpleRowDataDTO[] newArray(final int size)
        {
            return new SimpleRowDataDTO[size];
        }
    };

    public SimpleRowDataDTO(final Parcel in)
    {
        super(in);
        this.title = in.readString();
        this.submitData = in.readHashMap(HashMap.class.getClassLoader());
    }

    @Override
    public String toString()
    {
        final StringBuilder sb = new StringBuilder("SimpleRowDataDTO{");
        sb.append("title='").append(this.title).append('\'');
        sb.append(", submitData=").append(this.submitData);
        sb.append("} ").append(super.toString());
        return sb.toString();
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags)
    {
        super.writeToParcel(dest, flags);
        dest.writeString(this.title);
        dest.writeMap(this.submitData);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    public HashMap<String, Object> getSubmitData()
    {
        return this.submitData;
    }

    public String getTitle()
    {
        return this.title;
    }
}
