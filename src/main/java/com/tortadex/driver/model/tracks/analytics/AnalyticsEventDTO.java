/*
 * Describes an analytics event through three strings (category, action and label) on top of the
 * dimensions kept by AnalyticsTrackDataDTO. The Parcel constructor and writeToParcel both let the
 * parent handle its dimensions first and then handle the three strings in the same order. CREATOR
 * rebuilds instances from a Parcel. The setters and getters give plain access to each string, any
 * of which may be null.
 */
package com.tortadex.driver.model.tracks.analytics;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanerex.android.commons.serialization.annotations.Model;

@Model
public class AnalyticsEventDTO extends AnalyticsTrackDataDTO {

    public AnalyticsEventDTO() {
        super();
    }

    private String category;
    private String action;
    private String label;

    /**
     * super(in) must run first because writeToParcel puts the parent's dimensions ahead of the
     * strings; the strings are then read as category, action, label.
     */
    public AnalyticsEventDTO(Parcel in) {
        super(in);
        category = in.readString();
        action = in.readString();
        label = in.readString();
    }

    public static final Parcelable.Creator<AnalyticsEventDTO> CREATOR = new Parcelable.Creator<AnalyticsEventDTO>() {
        @Override
        public AnalyticsEventDTO createFromParcel(Parcel in) {
            return new AnalyticsEventDTO(in);
        }

        @Override
        public AnalyticsEventDTO[] newArray(int size) {
            return new AnalyticsEventDTO[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        // For category "c", action "a" and label "l", this gives "AnalyticsEventDTO{category='c',
        // action='a', label='l'}" followed by the parent's dimensions text.
        return new StringBuilder("AnalyticsEventDTO{")
            .append("category='").append(category).append('\'').append(", action='").append(action).append('\'')
            .append(", label='").append(label).append('\'')
            .append('}').append(super.toString())
            .toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeString(category);
        parcel.writeString(action);
        // Adding a field means writing it here and reading it in the constructor at the same
        // position.
        parcel.writeString(label);
    }

    public String getAction() {
        return action;
    }

    public String getCategory() {
        return category;
    }

    public String getLabel() {
        return label;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
