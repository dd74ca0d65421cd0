/*
 * Payload for title header components: title, subtitle, a background color string and a nested
 * ActionComponentDataDTO, layered on the fields ComponentDataDTO parcels. The constructor reads
 * the superclass part, then title, subtitle, backgroundColor and action, which is exactly the
 * order writeToParcel writes them. Changing either side alone would shift every later field. All
 * four fields are final and set only from a Parcel here.
 */
package com.tortadex.driver.model.components.title;

import android.os.Parcel;

import com.tortadex.driver.model.components.action.ActionComponentDataDTO;
import com.tortadex.driver.model.step.ComponentDataDTO;
import com.quanerex.android.commons.serialization.annotations.Model;

@Model
public class TitleHeaderComponentDataDTO extends ComponentDataDTO {

    public static final Creator<TitleHeaderComponentDataDTO> CREATOR = new Creator<TitleHeaderComponentDataDTO>() {
        @Override
        public TitleHeaderComponentDataDTO createFromParcel(final Parcel in) {
            return new TitleHeaderComponentDataDTO(in);
        }

        @Override
        public TitleHeaderComponentDataDTO[] newArray(final int size) {
            return new TitleHeaderComponentDataDTO[size];
        }
    };

    private final String title;
    private final String subtitle;
    private final String backgroundColor;
    /**
     * Nested parcelable that comes back null when null was written, so callers of getAction should
     * allow for null.
     */
    private final ActionComponentDataDTO action;

    public TitleHeaderComponentDataDTO(final Parcel parcel) {
        super(parcel);
        title = parcel.readString();
        subtitle = parcel.readString();
        backgroundColor = parcel.readString();
        // Uses the action class's loader so readParcelable can load that class and find its
        // creator.
        action = parcel.readParcelable(ActionComponentDataDTO.class.getClassLoader());
    }

    @Override
    public String toString() {
        // Wraps action in quotes like the strings, though it is an object rendered through its own
        // toString.
        return "TitleHeaderComponentDataDTO{" +
                "title='" + title + '\'' +
                ", subtitle='" + subtitle + '\'' +
                ", backgroundColor='" + backgroundColor + '\'' +
                ", action='" + action + '\'' +
                '}' + " " + super.toString();
    }

    @Override
    public void writeToParcel(final Parcel dest, final int writeParcelableFlags) {
        super.writeToParcel(dest, writeParcelableFlags);
        dest.writeString(title);
        dest.writeString(subtitle);
        dest.writeString(backgroundColor);
        dest.writeParcelable(action, writeParcelableFlags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public ActionComponentDataDTO getAction() {
        return action;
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
