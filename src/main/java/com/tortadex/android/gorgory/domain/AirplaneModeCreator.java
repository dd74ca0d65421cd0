/*
 * Rebuilds an AirplaneMode from a parcel for Android's Parcelable machinery.
 */
package com.tortadex.android.gorgory.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class AirplaneModeCreator implements Parcelable.Creator<Restriction.AirplaneMode> {
    @Override  // android.os.Parcelable.Creator
    public final Restriction.AirplaneMode createFromParcel(Parcel parcel) {
        LandingUtils.checkParameterNotNull(parcel, "parcel");
        // Reads the priority through Priority.CREATOR and passes it to the constructor, so the
        // restored object keeps the priority it was written with instead of the no-arg
        // constructor's.
        return new Restriction.AirplaneMode(Restriction.Priority.CREATOR.createFromParcel(parcel));
    }

    @Override  // android.os.Parcelable.Creator
    public final Restriction.AirplaneMode[] newArray(int size) {
        return new Restriction.AirplaneMode[size];
    }
}
