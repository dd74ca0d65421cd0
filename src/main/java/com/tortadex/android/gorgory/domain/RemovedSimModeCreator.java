/*
 * Recreates RemovedSimMode from a parcel with the parcel's priority, not the no-arg constructor's.
 */
package com.tortadex.android.gorgory.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class RemovedSimModeCreator implements Parcelable.Creator<RemovedSimMode> {
    @Override  // android.os.Parcelable.Creator
    public final RemovedSimMode createFromParcel(Parcel parcel) {
        LandingUtils.checkParameterNotNull(parcel, "parcel");
        // Priority.CREATOR reads the priority from the parcel's current position; nothing else is
        // read.
        return new RemovedSimMode(Restriction.Priority.CREATOR.createFromParcel(parcel));
    }

    @Override  // android.os.Parcelable.Creator
    public final RemovedSimMode[] newArray(int size) {
        return new RemovedSimMode[size];
    }
}
