/*
 * Parcelable pair of an id string and a text string. The constructor reads them in the same order
 * writeToParcel writes them, and CREATOR uses that constructor to rebuild instances.
 */
package com.tortadex.driver.model.list;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanerex.android.commons.serialization.annotations.Model;

@Model
public class LabelData implements Parcelable {

    public static final Creator<LabelData> CREATOR = new Creator<LabelData>() {
        @Override
        public LabelData createFromParcel(Parcel in) {
            return new LabelData(in);
        }

        @Override
        public LabelData[] newArray(int size) {
            return new LabelData[size];
        }
    };

    private final String id;

    private final String text;

    public LabelData(final Parcel parcel) {
        // The read order must match writeToParcel: id first, then text. Either value may come back
        // null, because Parcel.writeString accepts null.
        id = parcel.readString();
        text = parcel.readString();
    }

    @Override
    public String toString() {
        return "LabelData{" +
                "id='" + id + '\'' +
                ", text='" + text + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(final Parcel parcel, int i) {
        parcel.writeString(id);
        parcel.writeString(text);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getId() {
        return id;
    }

    public String getText() {
        return text;
    }
}
