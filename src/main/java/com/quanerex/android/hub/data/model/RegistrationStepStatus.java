/*
 * Enumerates three step states bound to the JSON strings "pending", "completed" and "conflict",
 * with a Parcelable form that writes each constant's name.
 */
package com.quanerex.android.hub.data.model;

import static com.quanerex.android.mlwebkit.landing.LandingUtils.checkParameterNotNull;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public enum RegistrationStepStatus implements Parcelable {

    @SerializedName("pending")
    PENDING,
    @SerializedName("completed")
    COMPLETED,
    @SerializedName("conflict")
    CONFLICT;


    //region Parcelable
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        checkParameterNotNull(out, "out");
        // name() yields "COMPLETED" for COMPLETED, so renaming a constant changes the parcel text
        // but not the JSON value.
        out.writeString(name());
    }

    public static final Parcelable.Creator<RegistrationStepStatus> CREATOR = new ModelCreator(12);
    //endregion
}
