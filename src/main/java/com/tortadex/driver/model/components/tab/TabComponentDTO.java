/*
 * Parcelable wrapper for a tab component. The superclass handles the common component fields, and
 * a TabComponentDataDTO payload follows them in the parcel. Construction from a Parcel and
 * writeToParcel mirror each other step for step.
 */
package com.tortadex.driver.model.components.tab;

import android.os.Parcel;

import com.tortadex.driver.model.step.ComponentDTO;
import com.quanerex.android.commons.serialization.annotations.Model;

@Model
public class TabComponentDTO extends ComponentDTO<TabComponentDataDTO> {

    public static final String NAME = "tab_component";

    public static final Creator<TabComponentDTO> CREATOR = new Creator<TabComponentDTO>() {
        @Override
        public TabComponentDTO createFromParcel(final Parcel in) {
            return new TabComponentDTO(in);
        }

        @Override
        public TabComponentDTO[] newArray(final int size) {
            return new TabComponentDTO[size];
        }
    };

    public TabComponentDTO(final Parcel parcel) {
        super(parcel);
        // Must stay after super(parcel) to match the write order.
        data = parcel.readParcelable(TabComponentDataDTO.class.getClassLoader());
    }

    @Override
    public void writeToParcel(final Parcel dest, final int writeParcelableFlags) {
        super.writeToParcel(dest, writeParcelableFlags);
        dest.writeParcelable(data, writeParcelableFlags);
    }

    @Override
    public int describeContents() {
        // Zero declares that the flattened contents hold no file descriptors.
        return 0;
    }
}
