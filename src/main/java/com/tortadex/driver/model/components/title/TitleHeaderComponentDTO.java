/*
 * Parcelable wrapper for a title header component that moves the shared component fields through
 * the superclass and then a TitleHeaderComponentDataDTO payload. Its reading constructor and
 * writeToParcel follow the same order, so a round trip rebuilds the same payload.
 */
package com.tortadex.driver.model.components.title;

import android.os.Parcel;

import com.tortadex.driver.model.step.ComponentDTO;
import com.quanerex.android.commons.serialization.annotations.Model;

@Model
public class TitleHeaderComponentDTO extends ComponentDTO<TitleHeaderComponentDataDTO> {

    public static final String NAME = "title_header_component";

    /**
     * Android's Parcelable mechanism calls this static CREATOR to rebuild instances from a Parcel.
     */
    public static final Creator<TitleHeaderComponentDTO> CREATOR = new Creator<TitleHeaderComponentDTO>() {
        @Override
        public TitleHeaderComponentDTO createFromParcel(final Parcel in) {
            return new TitleHeaderComponentDTO(in);
        }

        @Override
        public TitleHeaderComponentDTO[] newArray(final int size) {
            return new TitleHeaderComponentDTO[size];
        }
    };

    public TitleHeaderComponentDTO(final Parcel parcel) {
        super(parcel);
        // Read last, after the superclass fields, matching the single writeParcelable call in
        // writeToParcel.
        data = parcel.readParcelable(TitleHeaderComponentDataDTO.class.getClassLoader());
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
