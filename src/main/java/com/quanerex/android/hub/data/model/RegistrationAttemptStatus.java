/*
 * Lists two states, mapped to and from JSON as in_progress and completed, and writable to a Parcel
 * by constant name.
 */
package com.quanerex.android.hub.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

public enum RegistrationAttemptStatus implements Parcelable {
    @SerializedName("in_progress")
    IN_PROGRESS,
    @SerializedName("completed")
    COMPLETED;

    public static final Creator<RegistrationAttemptStatus> CREATOR = new ModelCreator(5);

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        LandingUtils.checkParameterNotNull(parcel, "out");
        // Writes name(), not the JSON value, so renaming a constant changes the parcel form read
        // back by ModelCreator 5.
        parcel.writeString(name());
    }
}
