/*
 * Carries a table-style radio component through Android Parcels. The superclass constructor and
 * writeToParcel handle the shared component fields first, and the TableComponentDataDTO payload
 * follows them. Reading and writing must keep that same order, or the payload would be read from
 * the wrong offset.
 */
package com.tortadex.driver.model.components.selectors;

import android.os.Parcel;

import com.tortadex.driver.model.step.ComponentDTO;
import com.quanerex.android.commons.serialization.annotations.Model;

@Model
public class RadioTableComponentDTO extends ComponentDTO<TableComponentDataDTO> {

    public static final String NAME = "table_radio_component";

    /**
     * Android's Parcelable mechanism looks up this static CREATOR to rebuild instances; newArray
     * only allocates, leaving every slot null.
     */
    public static final Creator<RadioTableComponentDTO> CREATOR = new Creator<RadioTableComponentDTO>() {
        @Override
        public RadioTableComponentDTO createFromParcel(final Parcel in) {
            return new RadioTableComponentDTO(in);
        }

        @Override
        public RadioTableComponentDTO[] newArray(final int size) {
            return new RadioTableComponentDTO[size];
        }
    };

    public RadioTableComponentDTO(final Parcel parcel) {
        super(parcel);
        // Read after super(parcel) to mirror writeToParcel, which writes data last.
        data = parcel.readParcelable(TableComponentDataDTO.class.getClassLoader());
    }

    @Override
    public void writeToParcel(final Parcel dest, final int writeParcelableFlags) {
        super.writeToParcel(dest, writeParcelableFlags);
        dest.writeParcelable(data, writeParcelableFlags);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
