/*
 * Keeps the list of dimensions shared by the analytics page view and event types and moves it
 * through Parcels with the Parcel typed-list calls. The list stays null until addContextData or
 * setDimensions fills it, and a null list is written and read back as null. Subclasses call the
 * Parcel constructor and writeToParcel first and add their own fields after, and they supply
 * describeContents and CREATOR.
 */
package com.tortadex.driver.model.tracks.analytics;

import android.os.Parcel;
import android.os.Parcelable;

import com.tortadex.driver.model.tracks.TrackContextData;
import com.quanerex.android.commons.serialization.annotations.Model;

import java.util.ArrayList;
import java.util.List;

@Model
public abstract class AnalyticsTrackDataDTO implements Parcelable {

    private List<TrackContextData> dimensions;

    public AnalyticsTrackDataDTO() {
        super();
    }

    public AnalyticsTrackDataDTO(Parcel in) {
        dimensions = in.createTypedArrayList(TrackContextData.CREATOR);
    }

    /**
     * This creates the list on first use and then keeps at most one dimension per name. key must
     * not be null, because key.equals would throw, and id must not be null, because intValue would
     * throw.
     */
    public void addContextData(String key, String value, Integer id) {
        if (dimensions == null) {
            dimensions = new ArrayList<>();
        }

        // Replace any dimension already registered under the same name
        TrackContextData existedDimension = null;
        // Only the first entry with a matching name is found, which is enough while every entry is
        // added through this method.
        for (TrackContextData dataToCheck : dimensions) {
            if (key.equals(dataToCheck.getName())) {
                existedDimension = dataToCheck;
                break;
            }
        }
        if (existedDimension != null) {
            // The replacement is appended at the end rather than put back in place, so adding "a"
            // to [a, b] gives [b, a].
            dimensions.remove(existedDimension);
        }

        TrackContextData contextData = new TrackContextData();
        contextData.setName(key);
        contextData.setValue(value);
        contextData.setId(id.intValue());
        dimensions.add(contextData);
    }

    @Override
    public String toString() {
        return new StringBuilder("AnalyticsTrackDataDTO{")
            .append("dimensions=").append(dimensions)
            .append('}')
            .toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Elements are written with their own writeToParcel, so the constructor rebuilds them with
        // TrackContextData.CREATOR and needs no class loader.
        parcel.writeTypedList(dimensions);
    }

    public List<TrackContextData> getDimensions() {
        return dimensions;
    }

    public void setDimensions(List<TrackContextData> dimensions) {
        this.dimensions = dimensions;
    }
}
