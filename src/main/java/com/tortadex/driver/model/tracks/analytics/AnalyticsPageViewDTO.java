/*
 * Describes an analytics page view through a single pageId string, on top of the dimensions kept
 * by AnalyticsTrackDataDTO. The Parcel constructor and writeToParcel both let the parent handle
 * its dimensions before the pageId, which keeps reads and writes aligned. CREATOR rebuilds
 * instances from a Parcel. pageId stays null until setPageId is called.
 */
package com.tortadex.driver.model.tracks.analytics;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanerex.android.commons.serialization.annotations.Model;

@Model
public class AnalyticsPageViewDTO extends AnalyticsTrackDataDTO {

    public AnalyticsPageViewDTO() {
        super();
    }

    private String pageId;

    public AnalyticsPageViewDTO(Parcel in) {
        super(in);
        // This is read after the parent's dimensions, matching writeToParcel; a null pageId
        // written there comes back as null.
        pageId = in.readString();
    }

    public static final Parcelable.Creator<AnalyticsPageViewDTO> CREATOR = new Parcelable.Creator<AnalyticsPageViewDTO>() {
        @Override
        public AnalyticsPageViewDTO createFromParcel(Parcel in) {
            return new AnalyticsPageViewDTO(in);
        }

        @Override
        public AnalyticsPageViewDTO[] newArray(int size) {
            return new AnalyticsPageViewDTO[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return new StringBuilder("AnalyticsPageViewDTO{")
            .append("pageId='").append(pageId).append('\'')
            .append('}')
            .append(super.toString())
            .toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeString(pageId);
    }

    public String getPageId() {
        return pageId;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }
}
