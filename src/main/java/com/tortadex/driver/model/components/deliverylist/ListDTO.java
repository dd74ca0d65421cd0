/*
 * Parcelable component registered under the name "table_component", with its payload held as a
 * ListDataDTO in the inherited data field. The constructor and writeToParcel handle the parent's
 * fields before the payload. CREATOR rebuilds instances through the Parcel constructor.
 */
package com.tortadex.driver.model.components.deliverylist;

import android.os.Parcel;
import android.os.Parcelable;

import com.tortadex.driver.model.step.ComponentDTO;
import com.quanerex.android.commons.serialization.annotations.Model;

/**
 * DTO handling the list component identified by {@link #NAME}.
 */
@Model
public class ListDTO extends ComponentDTO<ListDataDTO> {

    public static final String NAME = "table_component";

    public static final Parcelable.Creator<ListDTO> CREATOR = new Parcelable.Creator<ListDTO>() {
        @Override
        public ListDTO createFromParcel(Parcel in) {
            return new ListDTO(in);
        }

        @Override
        public ListDTO[] newArray(int size) {
            return new ListDTO[size];
        }
    };

    public ListDTO(Parcel in) {
        super(in);
        // Must follow super(in) to match the write order in writeToParcel.
        data = in.readParcelable(ListDataDTO.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(data, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
