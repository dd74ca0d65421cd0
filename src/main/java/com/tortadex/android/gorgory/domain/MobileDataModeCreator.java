/*
 * Parcel creator for MobileDataMode; each restored object is new and keeps the priority stored in
 * the parcel.
 */
package com.tortadex.android.gorgory.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class MobileDataModeCreator implements Parcelable.Creator<MobileDataMode> {
    @Override  // android.os.Parcelable.Creator
    public final MobileDataMode createFromParcel(Parcel parcel) {
        LandingUtils.checkParameterNotNull(parcel, "parcel");
        // The priority is the only value taken from the parcel, read through Priority.CREATOR
        // before construction.
        return new MobileDataMode(Restriction.Priority.CREATOR.createFromParcel(parcel));
    }

    @Override  // android.os.Parcelable.Creator
    public final MobileDataMode[] newArray(int size) {
        return new MobileDataMode[size];
    }
}
