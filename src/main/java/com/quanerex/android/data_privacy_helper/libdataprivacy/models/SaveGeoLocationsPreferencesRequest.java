/*
 * Forms the Gson request body for saving the geolocation preference, using the keys "site_id",
 * "platform_id" and "geolocations_preferences". It is neither Parcelable nor Serializable and has
 * no getters, only a constructor and value methods.
 */
package com.quanerex.android.data_privacy_helper.libdataprivacy.models;

import androidx.camera.core.processing.i;

import com.google.gson.annotations.SerializedName;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

/**
 * Class that represents the body of the request that saves the geolocations preferences.
 */
public final class SaveGeoLocationsPreferencesRequest {

    @SerializedName("site_id")
    private String siteId;

    @SerializedName("platform_id")
    private String platformId;

    @SerializedName("geolocations_preferences")
    private GeoLocations geolocations;

    public SaveGeoLocationsPreferencesRequest(String siteId, GeoLocations geolocations) {
        this.siteId = siteId;
        // Every request carries "ML" as its platform id; no setter or constructor argument changes
        // it.
        this.platformId = "ML";
        this.geolocations = geolocations;
    }

    public String toString() {
        String site = this.siteId;
        String platform = this.platformId;
        GeoLocations preferences = this.geolocations;
        return "SaveGeoLocationsPreferencesRequest(siteId=" + site + ", platformId=" + platform + ", geolocations=" + preferences + ')';
    }

    public final int hashCode() {
        // siteId is dereferenced without a null check, so hashCode throws NullPointerException for
        // a request built with a null site id, whereas equals compares siteId null-safely.
        int result = this.siteId.hashCode() * 31;
        result = i.c(this.platformId, result, 31);
        GeoLocations preferences = this.geolocations;
        // A null preference contributes 0 to the hash.
        return result + (preferences == null ? 0 : preferences.hashCode());
    }

    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof SaveGeoLocationsPreferencesRequest)) {
            return false;
        } else {
            SaveGeoLocationsPreferencesRequest other = (SaveGeoLocationsPreferencesRequest)o;
            if (!LandingUtils.equalsNullSafe(this.siteId, other.siteId)) {
                return false;
            } else {
                if (!LandingUtils.equalsNullSafe(this.platformId, other.platformId)) {
                    return false;
                }

                return LandingUtils.equalsNullSafe(this.geolocations, other.geolocations);
            }
        }
    }

}
