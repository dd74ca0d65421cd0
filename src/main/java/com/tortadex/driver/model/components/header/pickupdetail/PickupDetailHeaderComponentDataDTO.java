/*
 * Holds the texts of the pickup detail header: title, subtitle, collapsed title and a background
 * color string, all read-only through getters.
 */
package com.tortadex.driver.model.components.header.pickupdetail;

import android.os.Parcel;
import android.os.Parcelable;

import com.tortadex.driver.model.step.ComponentDataDTO;

/**
 * Data of the "pickup_detail_header_component" component. Its fields follow ComponentDataDTO's in the parcel,
 * in the order written here.
 */
@com.quanerex.android.commons.serialization.annotations.Model
public class PickupDetailHeaderComponentDataDTO extends ComponentDataDTO {
    /**
     * Each field is set once, from the parcel, and cannot change after construction.
     */
    private final String title;
    private final String subtitle;
    private final String backgroundColor;
    private final String collapsedTitle;

    public static final Parcelable.Creator<PickupDetailHeaderComponentDataDTO> CREATOR = new Parcelable.Creator<PickupDetailHeaderComponentDataDTO>() {
        @Override
        public PickupDetailHeaderComponentDataDTO createFromParcel(final Parcel source) {
            return new PickupDetailHeaderComponentDataDTO(source);
        }

        @Override
        public PickupDetailHeaderComponentDataDTO[] newArray(final int size) {
            return new PickupDetailHeaderComponentDataDTO[size];
        }
    };

    /**
     * Reads must follow the four writeString calls in writeToParcel one for one. Swapping two
     * would, for example, put the subtitle in the title without any error.
     */
    public PickupDetailHeaderComponentDataDTO(final Parcel in) {
        super(in);
        // readString returns null for a value written as null, so each field may be null.
        this.title = in.readString();
        this.subtitle = in.readString();
        this.backgroundColor = in.readString();
        this.collapsedTitle = in.readString();
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.title);
        dest.writeString(this.subtitle);
        dest.writeString(this.backgroundColor);
        dest.writeString(this.collapsedTitle);
    }

    public String getTitle() {
        return this.title;
    }

    public String getSubtitle() {
        return this.subtitle;
    }

    public String getBackgroundColor() {
        return this.backgroundColor;
    }

    public String getCollapsedTitle() {
        return this.collapsedTitle;
    }

    @Override
    public String toString() {
        // Lists title, subtitle and backgroundColor, then appends the base class's text after the
        // closing brace.
        return "PickupDetailHeaderComponentDataDTO{" + "title=" + title + ", " + "subtitle=" + subtitle + ", " + "backgroundColor=" + backgroundColor + "} " + super.toString();
    }
}
