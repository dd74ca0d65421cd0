/*
 * Immutable pair of a property name and its value. Gson maps it from the short JSON keys p and v,
 * and it is carried as a Parcelable. Equality compares both fields, and the hash is 31 times the
 * property hash plus the value hash.
 */
package com.quanerex.android.security.attestation.attestationPlus.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

@Model
public final class ValidationCheckResult implements Parcelable {
    @SerializedName("p")
    private final String property;
    @SerializedName("v")
    private final String value;
    public static final Parcelable.Creator<ValidationCheckResult> CREATOR = new Parcelable.Creator<ValidationCheckResult>() {
        @Override
        public ValidationCheckResult createFromParcel(Parcel parcel) {
            // The property is read before the value, mirroring writeToParcel.
            return new ValidationCheckResult(parcel.readString(), parcel.readString());
        }

        @Override
        public ValidationCheckResult[] newArray(int size) {
            return new ValidationCheckResult[size];
        }
    };

    public ValidationCheckResult(String property, String value) {
        this.property = property;
        this.value = value;
    }

    @Override
    public String toString() {
        return "ValidationCheckResult(property=" + this.property + ", value=" + this.value + ")";
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ValidationCheckResult)) {
            return false;
        }
        ValidationCheckResult validationCheckResult = (ValidationCheckResult) obj;
        if (LandingUtils.areEqual(this.property, validationCheckResult.property) && LandingUtils.areEqual(this.value, validationCheckResult.value)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Both fields must be non-null. Example: property a (97) and value b (98) give 98 + 97*31
        // = 3105, the same number as the hash of the string ab.
        return this.value.hashCode() + (this.property.hashCode() * 31);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.property);
        parcel.writeString(this.value);
    }
}
