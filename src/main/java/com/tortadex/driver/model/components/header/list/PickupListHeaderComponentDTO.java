/*
 * Wraps the pickup list header payload in the shared component envelope and moves it through an
 * Android Parcel. The base class writes or reads its fields first. This class then handles the
 * nested header payload, and both directions must keep that order for a Parcel to round-trip
 * correctly.
 */
package com.tortadex.driver.model.components.header.list;

import android.os.Parcel;
import android.os.Parcelable;

import com.tortadex.driver.model.step.ComponentDTO;
import com.quanerex.android.commons.serialization.annotations.Model;

@Model
public class PickupListHeaderComponentDTO extends ComponentDTO<PickupListHeaderComponentDataDTO> {

    public static final String NAME = "pickup_list_header_component";
    /**
     * Android looks up this factory to rebuild instances from a Parcel and to allocate typed
     * arrays of them.
     */
    public static final Parcelable.Creator<PickupListHeaderComponentDTO> CREATOR = new Parcelable.Creator<PickupListHeaderComponentDTO>() {
        @Override
        public PickupListHeaderComponentDTO createFromParcel(Parcel source) {
            return new PickupListHeaderComponentDTO(source);
        }

        @Override
        public PickupListHeaderComponentDTO[] newArray(int size) {
            return new PickupListHeaderComponentDTO[size];
        }
    };

    public PickupListHeaderComponentDTO(Parcel in) {
        super(in);
        // This is read after super(in) because writeToParcel writes the payload after the base
        // fields. The class loader lets the Parcel resolve the nested type.
        data = in.readParcelable(PickupListHeaderComponentDataDTO.class.getClassLoader());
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
