/*
 * Holds a place's coordinates as two doubles that travel through a Parcel as latitude and then
 * longitude.
 */
package com.quanerex.android.remedy.unified_onboarding.dtos;

import android.os.Parcel;
import android.os.Parcelable;
import com.quanerex.android.commons.serialization.annotations.Model;

/**
 * The location of a place.
 */
@Model
public class Place implements Parcelable {

    public static final Parcelable.Creator<Place> CREATOR = new ComponentCreator(2);

    public final double latitude;
    public final double longitude;

    public Place(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public Place(Parcel in) {
        // Order matters here: reading longitude first would silently swap the coordinates, because
        // both fields are doubles and Parcel reads carry no field names.
        latitude = in.readDouble();
        longitude = in.readDouble();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
    }
}
