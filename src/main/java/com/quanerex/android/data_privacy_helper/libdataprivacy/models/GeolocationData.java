/*
 * Pairs a list of essential library names with the GeoLocations preference, which Gson maps to
 * "essential_libs" and "geolocations_preferences". The parcel layout is the string list followed
 * by the GeoLocations int, and reading takes them back in the same order. GeolocationHolder keeps
 * an instance of this type in its shared field.
 */
package com.quanerex.android.data_privacy_helper.libdataprivacy.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Class that represents the geolocations preferences and the essential libraries.
 */
public final class GeolocationData implements Parcelable, Serializable {

    public static final Parcelable.Creator<GeolocationData> CREATOR = new Parcelable.Creator<GeolocationData>() {
        @Override
        public GeolocationData createFromParcel(Parcel parcel) {
            LandingUtils.checkParameterNotNull(parcel, "parcel");
            // Argument order matters: the string list is read before the GeoLocations int because
            // writeToParcel writes them in that order.
            return new GeolocationData(parcel.createStringArrayList(), GeoLocations.CREATOR.createFromParcel(parcel));
        }

        @Override
        public GeolocationData[] newArray(int size) {
            return new GeolocationData[size];
        }
    };

    @SerializedName("essential_libs")
    private ArrayList<String> essentialLibs;

    @SerializedName("geolocations_preferences")
    private GeoLocations geolocations;

    public GeolocationData(ArrayList<String> essentialLibs, GeoLocations geolocations) {
        // Only geolocations is checked, and hashCode and writeToParcel call methods on it without
        // a null guard.
        LandingUtils.checkParameterNotNull(geolocations, "geolocations");
        this.essentialLibs = essentialLibs;
        this.geolocations = geolocations;
    }

    public final ArrayList<String> getEssentialLibs() {
        return this.essentialLibs;
    }

    public final GeoLocations getGeolocations() {
        return this.geolocations;
    }

    public String toString() {
        ArrayList libs = this.essentialLibs;
        GeoLocations preferences = this.geolocations;
        return "GeolocationData(essentialLibs=" + libs + ", geolocations=" + preferences + ')';
    }

    public int hashCode() {
        ArrayList libs = this.essentialLibs;
        // Example: null libs with a true flag give 0 * 31 + 1 = 1, while the same flag with an
        // empty list gives 1 * 31 + 1 = 32, since an empty ArrayList hashes to 1.
        int result = (libs == null ? 0 : libs.hashCode()) * 31;
        return result + this.geolocations.hashCode();
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof GeolocationData)) {
            return false;
        } else {
            GeolocationData other = (GeolocationData)o;
            if (!LandingUtils.equalsNullSafe(this.essentialLibs, other.essentialLibs)) {
                return false;
            }
            return LandingUtils.equalsNullSafe(this.geolocations, other.geolocations);
        }
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel out, int flags) {
        LandingUtils.checkParameterNotNull(out, "out");
        out.writeStringList(this.essentialLibs);
        this.geolocations.writeToParcel(out, flags);
    }
}
