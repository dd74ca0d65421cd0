/*
 * Holds a key, a value and an index that callers fill through setters. It moves all three across a
 * Parcel in the fixed order index, key, value, and the write method and the Parcel constructor
 * must both keep that order.
 */
package com.quanerex.android.remedies.models.dto;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class KeyValueModel implements Parcelable {
    public static final AdditionalModelCreator CREATOR = AdditionalModelCreator.INSTANCE;
    private String key;
    /**
     * Starts at -1 and stays there until setIndex is called, so a default instance is parcelled
     * with -1.
     */
    private int index = -1;
    private String value;

    public KeyValueModel() {
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int i) {
        LandingUtils.checkParameterNotNull(parcel, "parcel");
        parcel.writeInt(this.index);
        parcel.writeString(this.key);
        parcel.writeString(this.value);
    }

    public String getKey() {
        return this.key;
    }

    public KeyValueModel(Parcel parcel) {
        this();
        LandingUtils.checkParameterNotNull(parcel, "parcel");
        this.index = parcel.readInt();
        this.key = parcel.readString();
        this.value = parcel.readString();
    }

    public void setIndex(int i) {
        this.index = i;
    }

    public void setKey(String str) {
        this.key = str;
    }

    public void setValue(String str) {
        this.value = str;
    }
}
