/*
 * Carries a tracking payload of two optional parts, a page view and an event, each a
 * MelidataTrackDataDTO, so it can travel as JSON through Gson and between Android components as a
 * Parcel. Parcel writing and reading go field by field in one fixed order, which both sides must
 * keep.
 */
package com.tortadex.driver.model.tracks.melidata;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.quanerex.android.commons.serialization.annotations.Model;

@Model
public class MelidataTrackDTO implements Parcelable {

    /**
     * Rebuilds instances through the Parcel constructor; Android looks up this static field by
     * name when unparcelling.
     */
    public static final Creator<MelidataTrackDTO> CREATOR = new Creator<MelidataTrackDTO>() {
        @Override
        public MelidataTrackDTO createFromParcel(Parcel in) {
            return new MelidataTrackDTO(in);
        }

        @Override
        public MelidataTrackDTO[] newArray(int size) {
            return new MelidataTrackDTO[size];
        }
    };

    /**
     * Gson reads and writes this field under the JSON key "view"; event keeps its own field name
     * as key.
     */
    @SerializedName("view")
    private MelidataTrackDataDTO pageView;

    private MelidataTrackDataDTO event;

    public MelidataTrackDTO() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "MelidataTrackDTO{" +
                "pageView=" + pageView +
                ", event=" + event +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // pageView is written before event, and the Parcel constructor reads them back in this
        // same order, so reordering one side swaps the two fields.
        dest.writeParcelable(this.pageView, flags);
        dest.writeParcelable(this.event, flags);
    }

    public MelidataTrackDTO(Parcel in) {
        this.pageView = in.readParcelable(MelidataTrackDataDTO.class.getClassLoader());
        this.event = in.readParcelable(MelidataTrackDataDTO.class.getClassLoader());
    }

    public MelidataTrackDataDTO getEvent() {
        return event;
    }

    public MelidataTrackDataDTO getPageView() {
        return pageView;
    }

    public void setEvent(MelidataTrackDataDTO event) {
        this.event = event;
    }

    public void setPageView(MelidataTrackDataDTO pageView) {
        this.pageView = pageView;
    }

}
