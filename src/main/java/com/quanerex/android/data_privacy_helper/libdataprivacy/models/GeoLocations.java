/*
 * Holds a single boolean geolocation preference. Gson serialises it under "glgeneral" and Parcel
 * carries it as one int, and equality, hashing and toString all depend on that one flag.
 */
package com.quanerex.android.data_privacy_helper.libdataprivacy.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.io.Serializable;

/**
 * Class that represents the preferences selected regarding the geolocations preferences.
 */
public final class GeoLocations implements Parcelable, Serializable {

    public static final Parcelable.Creator<GeoLocations> CREATOR = new Parcelable.Creator<GeoLocations>() {
        @Override
        public GeoLocations createFromParcel(Parcel parcel) {
            LandingUtils.checkParameterNotNull(parcel, "parcel");
            // The flag travels as an int: writeToParcel writes 1 for true and 0 for false, and any
            // nonzero int read back becomes true.
            return new GeoLocations(parcel.readInt() == 0 ? false : true);
        }

        @Override
        public GeoLocations[] newArray(int size) {
            return new GeoLocations[size];
        }
    };

    @SerializedName("glgeneral")
    private boolean glgeneral;

    public GeoLocations(boolean glgeneral) {
        this.glgeneral = glgeneral;
    }

    public final boolean getGlgeneral() {
        return glgeneral;
    }

    public String toString() {
        return "GeoLocations(glgeneral=" + this.glgeneral + ')';
    }

    public int hashCode() {
        // The hash is 1 for true and 0 for false; the following branch leaves both values
        // unchanged.
        int result = this.glgeneral ? 1 : 0;
        if (result != 0) {
            result = 1;
        }
        return result;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof GeoLocations)) {
            return false;
        } else {
            return this.glgeneral == ((GeoLocations)o).glgeneral;
        }
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel out, int flags) {
        LandingUtils.checkParameterNotNull(out, "out");
        // This must stay a single int to match createFromParcel, because GeolocationData and
        // GetGeoLocationsPreferencesResponse embed this write inside their own parcels and read it
        // back with GeoLocations.CREATOR.
        out.writeInt(this.glgeneral ? 1 : 0);
    }
}
