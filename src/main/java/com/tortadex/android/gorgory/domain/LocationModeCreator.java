/*
 * Recreates LocationMode restrictions from parcels, carrying over their priority.
 */
package com.tortadex.android.gorgory.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class LocationModeCreator implements Parcelable.Creator<LocationMode> {
    @Override  // android.os.Parcelable.Creator
    public final LocationMode createFromParcel(Parcel parcel) {
        LandingUtils.checkParameterNotNull(parcel, "parcel");
        // Reads one priority through Priority.CREATOR, so a priority written as HIGH comes back as
        // new LocationMode(HIGH); nothing else is read.
        return new LocationMode(Restriction.Priority.CREATOR.createFromParcel(parcel));
    }

    @Override  // android.os.Parcelable.Creator
    public final LocationMode[] newArray(int size) {
        return new LocationMode[size];
    }
}
