/*
 * Pairs an optional page view with an optional event and moves them through Android Parcels. Gson
 * takes the page view from the JSON key "view" and the event from "event". writeToParcel and the
 * Parcel constructor handle the page view before the event, so they must change together. TrackDTO
 * holds one of these objects and copies it through that Parcel path.
 */
package com.tortadex.driver.model.tracks.analytics;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.quanerex.android.commons.serialization.annotations.Model;

@Model
public class AnalyticsTrackDTO implements Parcelable {

    @SerializedName("view")
    private AnalyticsPageViewDTO pageView;

    private AnalyticsEventDTO event;

    public AnalyticsTrackDTO() {
    }

    public AnalyticsTrackDTO(Parcel in) {
        // Each loader lets readParcelable load the class that was written; the order must match
        // writeToParcel.
        pageView = in.readParcelable(AnalyticsPageViewDTO.class.getClassLoader());
        event = in.readParcelable(AnalyticsEventDTO.class.getClassLoader());
    }

    public static final Creator<AnalyticsTrackDTO> CREATOR = new Creator<AnalyticsTrackDTO>() {
        @Override
        public AnalyticsTrackDTO createFromParcel(Parcel in) {
            return new AnalyticsTrackDTO(in);
        }

        @Override
        public AnalyticsTrackDTO[] newArray(int size) {
            return new AnalyticsTrackDTO[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return new StringBuilder("AnalyticsTrackDTO{")
            .append("pageView=").append(pageView)
            .append(", event=").append(event)
            .append('}')
            .toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // writeParcelable records the concrete class with the data, so the constructor gets back
        // the same subtype, or null if a null was written.
        parcel.writeParcelable(pageView, flags);
        parcel.writeParcelable(event, flags);
    }

    public AnalyticsEventDTO getEvent() {
        return event;
    }

    public AnalyticsPageViewDTO getPageView() {
        return pageView;
    }

    public void setEvent(AnalyticsEventDTO event) {
        this.event = event;
    }

    public void setPageView(AnalyticsPageViewDTO pageView) {
        this.pageView = pageView;
    }
}
