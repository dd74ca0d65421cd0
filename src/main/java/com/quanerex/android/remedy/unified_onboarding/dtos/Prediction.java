/*
 * Holds one autocomplete suggestion as three strings, placeId, title and subtitle, which travel
 * through a Parcel in that order. The Parcel constructor and writeToParcel must list them
 * identically, or the values would come back in the wrong fields.
 */
package com.quanerex.android.remedy.unified_onboarding.dtos;

import android.os.Parcel;
import android.os.Parcelable;
import com.quanerex.android.commons.serialization.annotations.Model;

/**
 * One place suggested by the autocomplete.
 */
@Model
public class Prediction implements Parcelable {

    public static final Parcelable.Creator<Prediction> CREATOR = new ComponentCreator(4);

    public final String placeId;
    public final String title;
    public final String subtitle;

    public Prediction(String placeId, String title, String subtitle) {
        this.placeId = placeId;
        this.title = title;
        this.subtitle = subtitle;
    }

    /**
     * Reads in exactly the order that writeToParcel writes.
     */
    public Prediction(Parcel in) {
        placeId = in.readString();
        title = in.readString();
        subtitle = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(placeId);
        dest.writeString(title);
        dest.writeString(subtitle);
    }
}
