/*
 * Wraps only a GeoLocations preference under the Gson key "geolocations_preferences", for a
 * response that carries no library list. Its parcel holds nothing but the nested GeoLocations int.
 * Equality, hashing and toString all delegate to that nested object.
 */
package com.quanerex.android.data_privacy_helper.libdataprivacy.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.io.Serializable;

/**
 * Class that represents a response that contains only the geolocations' preferences.
 */
public final class GetGeoLocationsPreferencesResponse implements Parcelable, Serializable {

    public static final Parcelable.Creator<GetGeoLocationsPreferencesResponse> CREATOR = new Parcelable.Creator<GetGeoLocationsPreferencesResponse>() {
        @Override
        public GetGeoLocationsPreferencesResponse createFromParcel(Parcel parcel) {
            LandingUtils.checkParameterNotNull(parcel, "parcel");
            // Reading delegates to GeoLocations.CREATOR, so this parcel contains exactly what
            // GeoLocations.writeToParcel wrote and nothing else.
            return new GetGeoLocationsPreferencesResponse(GeoLocations.CREATOR.createFromParcel(parcel));
        }

        @Override
        public GetGeoLocationsPreferencesResponse[] newArray(int size) {
            return new GetGeoLocationsPreferencesResponse[size];
        }
    };

    @SerializedName("geolocations_preferences")
    private GeoLocations geolocations;

    public GetGeoLocationsPreferencesResponse(GeoLocations geolocations) {
        // This non-null check is what lets hashCode and writeToParcel dereference geolocations
        // without guarding.
        LandingUtils.checkParameterNotNull(geolocations, "geolocations");
        this.geolocations = geolocations;
    }


    public final GeoLocations getGeolocations() {
        return this.geolocations;
    }

    public String toString() {
        GeoLocations preferences = this.geolocations;
        return "GetGeoLocationsPreferencesResponse(geolocations=" + preferences + ')';
    }

    public int hashCode() {
        // The hash equals the nested hash, so a response with a true flag hashes to 1 and one with
        // false hashes to 0.
        return this.geolocations.hashCode();
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof GetGeoLocationsPreferencesResponse)) {
            return false;
        } else {
            GetGeoLocationsPreferencesResponse other = (GetGeoLocationsPreferencesResponse)o;
            return LandingUtils.equalsNullSafe(this.geolocations, other.geolocations);
        }
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel out, int flags) {
        LandingUtils.checkParameterNotNull(out, "out");
        // No fields of its own are written, and writing here must stay symmetric with reading in
        // CREATOR.
        this.geolocations.writeToParcel(out, flags);
    }
}
