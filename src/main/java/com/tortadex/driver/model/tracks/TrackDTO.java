/*
 * Groups an analytics track and a melidata track, either of which may be null, and moves them
 * through Android Parcels. Gson fills the fields from the JSON keys "analytics" and "melidata",
 * and the setters fill them in code. writeToParcel and the Parcel constructor handle the two
 * tracks in the same order. cloneTrack reuses that pair to make a deep copy by writing this object
 * to a Parcel and reading it back.
 */
package com.tortadex.driver.model.tracks;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.tortadex.driver.model.tracks.analytics.AnalyticsTrackDTO;
import com.tortadex.driver.model.tracks.melidata.MelidataTrackDTO;
import com.quanerex.android.commons.serialization.annotations.Model;

@Model
public class TrackDTO implements Parcelable {

    @SerializedName("analytics")
    private AnalyticsTrackDTO analyticsTrack;

    @SerializedName("melidata")
    private MelidataTrackDTO melidataTrack;

    public TrackDTO() {
    }

    /**
     * The analytics track must be read before the melidata track, the order writeToParcel uses;
     * each loader lets readParcelable find the written class.
     */
    public TrackDTO(Parcel in) {
        analyticsTrack = in.readParcelable(AnalyticsTrackDTO.class.getClassLoader());
        melidataTrack = in.readParcelable(MelidataTrackDTO.class.getClassLoader());
    }

    public static final Creator<TrackDTO> CREATOR = new Creator<TrackDTO>() {
        @Override
        public TrackDTO createFromParcel(Parcel in) {
            return new TrackDTO(in);
        }

        @Override
        public TrackDTO[] newArray(int size) {
            return new TrackDTO[size];
        }
    };

    /**
     * The copy is rebuilt from the written bytes, so its nested track and dimension objects are
     * new instances, and changing them leaves this object unchanged.
     */
    public TrackDTO cloneTrack() {
        Parcel parcel = Parcel.obtain();
        try {
        this.writeToParcel(parcel, 0);
        // The write leaves the position at the end of the data, so reading without this rewind
        // would start past everything written.
        parcel.setDataPosition(0);
        return TrackDTO.CREATOR.createFromParcel(parcel);
        } finally {
            // The Parcel is recycled even when reading throws, which returns it to the pool that
            // obtain took it from.
            parcel.recycle();
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return new StringBuilder("TrackDTO{")
            .append("analyticsTrack=").append(analyticsTrack)
            .append(", melidataTrack=").append(melidataTrack)
            .append('}')
            .toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Keep this order matched with the Parcel constructor; a null track is written as a null
        // marker and comes back as null.
        parcel.writeParcelable(analyticsTrack, flags);
        parcel.writeParcelable(melidataTrack, flags);
    }

    public AnalyticsTrackDTO getAnalyticsTrack() {
        return analyticsTrack;
    }

    public MelidataTrackDTO getMelidataTrack() {
        return melidataTrack;
    }

    public void setAnalyticsTrack(AnalyticsTrackDTO analyticsTrack) {
        this.analyticsTrack = analyticsTrack;
    }

    public void setMelidataTrack(MelidataTrackDTO melidataTrack) {
        this.melidataTrack = melidataTrack;
    }
}
