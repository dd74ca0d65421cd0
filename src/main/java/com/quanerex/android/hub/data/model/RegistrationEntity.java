/*
 * Enumerates three values bound to the JSON strings "pf", "pj" and "no_apply", and parcels each
 * one by its constant name.
 */
package com.quanerex.android.hub.data.model;

import static com.quanerex.android.mlwebkit.landing.LandingUtils.checkParameterNotNull;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public enum RegistrationEntity implements Parcelable {

    @SerializedName("pf")
    PF,
    @SerializedName("pj")
    PJ,
    @SerializedName("no_apply")
    NO_APPLY;


    //region Parcelable
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        checkParameterNotNull(out, "out");
        // Writes name(), the Java constant name such as "NO_APPLY", not the JSON string
        // "no_apply".
        out.writeString(name());
    }

    public static final Parcelable.Creator<RegistrationEntity> CREATOR = new ModelCreator(9);
    //endregion
}
