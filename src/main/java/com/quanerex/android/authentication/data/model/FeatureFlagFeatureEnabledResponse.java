/*
 * Carries whether one feature flag is on, as read from JSON keys "id" and "status", and moves
 * between Android components as a Parcelable. Equality and hashing use both fields, and the parcel
 * format writes the id, then the status as an int.
 */
package com.quanerex.android.authentication.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

@Model
public final class FeatureFlagFeatureEnabledResponse implements Parcelable {

    /**
     * Feature id
     */
    @SerializedName("id")
    private final String id;

    /**
     * Whether the feature is enabled
     */
    @SerializedName("status")
    private final boolean status;

    public FeatureFlagFeatureEnabledResponse(final String id, final boolean status) {
        // A null id fails here, including one read back from a parcel.
        LandingUtils.checkParameterNotNull(id, "id");

        this.id = id;
        this.status = status;
    }

    public final boolean getStatus() {
        return this.status;
    }

    @Override
    public final int describeContents() {
        // Zero: the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public final boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FeatureFlagFeatureEnabledResponse)) {
            return false;
        }
        FeatureFlagFeatureEnabledResponse featureFlagFeatureEnabledResponse = (FeatureFlagFeatureEnabledResponse) other;
        return LandingUtils.equalsNullSafe(this.id, featureFlagFeatureEnabledResponse.id)
                && this.status == featureFlagFeatureEnabledResponse.status;
    }

    @Override
    public final int hashCode() {
        // Example: id "a" (hash 97) with status true gives 97 * 31 + 1 = 3008; false gives 3007.
        return this.id.hashCode() * 31 + (this.status ? 1 : 0);
    }

    @Override
    public String toString() {
        return "FeatureFlagFeatureEnabledResponse(id=" + this.id + ", status=" + this.status + ")";
    }

    @Override
    public final void writeToParcel(final Parcel out, final int flags) {
        LandingUtils.checkParameterNotNull(out, "out");
        out.writeString(this.id);
        // Booleans travel as 1 or 0; createFromParcel must read in this same order, string before
        // int.
        out.writeInt(this.status ? 1 : 0);
    }

    public static final Creator<FeatureFlagFeatureEnabledResponse> CREATOR = new Creator<FeatureFlagFeatureEnabledResponse>() {
        @Override
        public FeatureFlagFeatureEnabledResponse createFromParcel(Parcel parcel) {
            // Any nonzero int reads back as true.
            return new FeatureFlagFeatureEnabledResponse(parcel.readString(), parcel.readInt() != 0);
        }

        @Override
        public FeatureFlagFeatureEnabledResponse[] newArray(int size) {
            return new FeatureFlagFeatureEnabledResponse[size];
        }
    };
}
