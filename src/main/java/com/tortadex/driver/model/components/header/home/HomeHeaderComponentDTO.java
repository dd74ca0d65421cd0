/*
 * Wraps the home header payload in the shared component envelope and moves it through an Android
 * Parcel. The base class handles its fields first, and this class then writes or reads the nested
 * header payload. Keep both directions in that same order, or the fields will be read misaligned.
 */
package com.tortadex.driver.model.components.header.home;

import android.os.Parcel;
import android.os.Parcelable;

import com.tortadex.driver.model.step.ComponentDTO;
import com.quanerex.android.commons.serialization.annotations.Model;

@Model
public class HomeHeaderComponentDTO extends ComponentDTO<HomeHeaderComponentDataDTO> {

    public static final String NAME = "home_header_component";

    /**
     * Android looks up this factory to recreate instances from a Parcel and to allocate typed
     * arrays of them.
     */
    public static final Parcelable.Creator<HomeHeaderComponentDTO> CREATOR = new Parcelable.Creator<HomeHeaderComponentDTO>() {
        @Override
        public HomeHeaderComponentDTO createFromParcel(Parcel source) {
            return new HomeHeaderComponentDTO(source);
        }

        @Override
        public HomeHeaderComponentDTO[] newArray(int size) {
            return new HomeHeaderComponentDTO[size];
        }
    };

    public HomeHeaderComponentDTO(Parcel in) {
        super(in);
        // This follows super(in) to match writeToParcel, which writes the payload after the base
        // fields.
        data = in.readParcelable(HomeHeaderComponentDataDTO.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(data, flags);
    }
}
