/*
 * Restores DeveloperMode from a parcel by handing back the single shared instance.
 */
package com.tortadex.android.gorgory.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class DeveloperModeCreator implements Parcelable.Creator<Restriction.DeveloperMode> {
    @Override  // android.os.Parcelable.Creator
    public final Restriction.DeveloperMode createFromParcel(Parcel parcel) {
        LandingUtils.checkParameterNotNull(parcel, "parcel");
        // The int is read only to move the parcel's position past it; its value is discarded, and
        // no new object is made.
        parcel.readInt();
        return Restriction.DeveloperMode.INSTANCE;
    }

    @Override  // android.os.Parcelable.Creator
    public final Restriction.DeveloperMode[] newArray(int size) {
        return new Restriction.DeveloperMode[size];
    }
}
