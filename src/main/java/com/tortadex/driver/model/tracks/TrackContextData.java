/*
 * Carries one id, name and value, either filled in through setters after the no-argument
 * constructor or rebuilt from a parcel by CREATOR. The parcel constructor reads the id as a long,
 * the name as a string and the value as a typed value, in the order writeToParcel writes them.
 */
package com.tortadex.driver.model.tracks;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanerex.android.commons.serialization.annotations.Model;

/**
 * One named entry of a track: an Analytics custom dimension (id, name and value) or a Melidata
 * event data pair (name and value).
 */
@Model
public class TrackContextData implements Parcelable {

    public static final Parcelable.Creator<TrackContextData> CREATOR = new Parcelable.Creator<TrackContextData>() {
        @Override
        public TrackContextData createFromParcel(final Parcel source) {
            return new TrackContextData(source);
        }

        @Override
        public TrackContextData[] newArray(final int size) {
            return new TrackContextData[size];
        }
    };

    private long id;
    private String name;
    /**
     * The value goes through Parcel.writeValue, so it must be a type that call can write, such as
     * a String, a boxed number, a Boolean or a Parcelable. Any other type makes writeToParcel
     * throw.
     */
    private Object value;

    /**
     * Leaves id at 0 and name and value null until the setters run.
     */
    public TrackContextData() {
        super();
    }

    public TrackContextData(final Parcel in) {
        this.id = in.readLong();
        this.name = in.readString();
        // The class loader is needed when the stored value is a Parcelable or another typed
        // object.
        this.value = in.readValue(TrackContextData.class.getClassLoader());
    }

    public long getId() {
        return id;
    }

    public void setId(final long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(final Object value) {
        this.value = value;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeValue(value);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "TrackContextData{id=" + id + ", name='" + name + "', value=" + value + '}';
    }
}
