/*
 * Parcelable wrapper for a title header link component that uses TitleHeaderComponentDataDTO as
 * its payload, the same payload type as TitleHeaderComponentDTO. Its parcel layout is the shared
 * component fields written by the superclass, then that one payload. It has its own NAME constant
 * and CREATOR.
 */
package com.tortadex.driver.model.components.title;

import android.os.Parcel;

import com.tortadex.driver.model.step.ComponentDTO;
import com.quanerex.android.commons.serialization.annotations.Model;

@Model
public class TitleHeaderLinkComponentDTO extends ComponentDTO<TitleHeaderComponentDataDTO> {

    public static final String NAME = "title_link_header_component";

    public static final Creator<TitleHeaderLinkComponentDTO> CREATOR = new Creator<TitleHeaderLinkComponentDTO>() {
        @Override
        public TitleHeaderLinkComponentDTO createFromParcel(final Parcel in) {
            return new TitleHeaderLinkComponentDTO(in);
        }

        @Override
        public TitleHeaderLinkComponentDTO[] newArray(final int size) {
            return new TitleHeaderLinkComponentDTO[size];
        }
    };

    public TitleHeaderLinkComponentDTO(final Parcel parcel) {
        super(parcel);
        // The payload comes after the superclass fields, as writeToParcel writes it, so the two
        // methods must change together.
        data = parcel.readParcelable(TitleHeaderLinkComponentDTO.class.getClassLoader());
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
