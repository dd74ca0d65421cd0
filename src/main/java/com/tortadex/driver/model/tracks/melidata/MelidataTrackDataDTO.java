/*
 * Holds one tracking record: a path, an experiment string and a list of named context values,
 * serialisable by Gson and as a Parcel. addContextData creates the list on first use and replaces
 * the first entry with the same name rather than adding a second one.
 */
package com.tortadex.driver.model.tracks.melidata;

import android.os.Parcel;
import android.os.Parcelable;

import com.tortadex.driver.model.tracks.TrackContextData;
import com.quanerex.android.commons.serialization.annotations.Model;

import java.util.ArrayList;
import java.util.List;

@Model
public class MelidataTrackDataDTO implements Parcelable {

    private String path;
    private String experiment;
    private List<TrackContextData> eventData;

    public MelidataTrackDataDTO() {

    }

    /**
     * Removes the first entry whose name equals key, then appends a new entry, so a replaced value
     * moves to the end: with [a, b], adding a gives [b, a]. key is compared with equals, so it
     * must be non-null once the list has entries.
     */
    public void addContextData(String key, Object value) {
        if (eventData == null) {
            eventData = new ArrayList<>();
        }
        TrackContextData selContrData = null;
        for (TrackContextData contrData : eventData) {
            if (key.equals(contrData.getName())) {
                selContrData = contrData;
                break;
            }
        }
        if (selContrData != null) {
            eventData.remove(selContrData);
        }
        TrackContextData contextData = new TrackContextData();
        contextData.setName(key);
        contextData.setValue(value);
        eventData.add(contextData);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "MelidataTrackDataDTO{" +
                ", path='" + path + '\'' +
                ", experiment='" + experiment + '\'' +
                ", eventData=" + eventData +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order path, experiment, eventData must match the read order in the Parcel
        // constructor.
        dest.writeString(this.path);
        dest.writeString(this.experiment);
        dest.writeTypedList(this.eventData);
    }

    public MelidataTrackDataDTO(Parcel in) {
        this.path = in.readString();
        this.experiment = in.readString();
        // A null list written by writeTypedList reads back as null here, so eventData stays null
        // when no context data was ever added.
        this.eventData = in.createTypedArrayList(TrackContextData.CREATOR);
    }

    public static final Creator<MelidataTrackDataDTO> CREATOR = new Creator<MelidataTrackDataDTO>() {
        @Override
        public MelidataTrackDataDTO createFromParcel(Parcel source) {
            return new MelidataTrackDataDTO(source);
        }

        @Override
        public MelidataTrackDataDTO[] newArray(int size) {
            return new MelidataTrackDataDTO[size];
        }
    };

    public List<TrackContextData> getEventData() {
        return eventData;
    }

    public String getExperiment() {
        return experiment;
    }

    public String getPath() {
        return path;
    }

    public void setEventData(List<TrackContextData> eventData) {
        this.eventData = eventData;
    }

    public void setPath(String path) {
        this.path = path;
    }

}
