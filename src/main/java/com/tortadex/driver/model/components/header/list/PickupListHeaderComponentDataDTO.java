/*
 * Holds the pickup list header's title, subtitle and background color, and flattens them to and
 * from an Android Parcel after the base class fields. All three are strings, written and read in
 * the same order, so a new field must be inserted at the same spot in both methods.
 */
package com.tortadex.driver.model.components.header.list;

import android.os.Parcel;
import android.os.Parcelable;

import com.tortadex.driver.model.step.ComponentDataDTO;
import com.quanerex.android.commons.serialization.annotations.Model;

@Model
public class PickupListHeaderComponentDataDTO extends ComponentDataDTO {

    /**
     * Android looks up this factory when the wrapping component reads its payload with
     * readParcelable.
     */
    public static final Parcelable.Creator<PickupListHeaderComponentDataDTO> CREATOR = new Parcelable.Creator<PickupListHeaderComponentDataDTO>() {
        @Override
        public PickupListHeaderComponentDataDTO createFromParcel(Parcel source) {
            return new PickupListHeaderComponentDataDTO(source);
        }

        @Override
        public PickupListHeaderComponentDataDTO[] newArray(int size) {
            return new PickupListHeaderComponentDataDTO[size];
        }
    };
    private final String title;
    private final String subtitle;
    private final String backgroundColor;

    public PickupListHeaderComponentDataDTO(Parcel in) {
        // The base class consumes its own values first, so the three strings below start right
        // after them.
        super(in);
        title = in.readString();
        subtitle = in.readString();
        backgroundColor = in.readString();
    }

    @Override
    public String toString() {
        return "PickupListHeaderComponentDataDTO{" +
                "title='" + title + '\'' +
                ", subtitle='" + subtitle + '\'' +
                ", backgroundColor=" + backgroundColor +
                "} " + super.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base fields go first to mirror super(in) in the constructor. Writing the strings
        // before them would shift every read by one position.
        super.writeToParcel(dest, flags);
        dest.writeString(title);
        dest.writeString(subtitle);
        // The background color is written last, matching the final read in the constructor.
        dest.writeString(backgroundColor);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }
}
