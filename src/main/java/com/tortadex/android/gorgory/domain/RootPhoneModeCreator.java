package com.tortadex.android.gorgory.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

/**
 * RootPhoneMode's role in the merged bravotracker ParcelCreator (type 12): reads and discards the
 * int that writeToParcel writes, then returns the shared instance.
 */
public final class RootPhoneModeCreator implements Parcelable.Creator<RootPhoneMode> {
    @Override  // android.os.Parcelable.Creator
    public final RootPhoneMode createFromParcel(Parcel parcel) {
        LandingUtils.checkParameterNotNull(parcel, "parcel");
        parcel.readInt();
        return RootPhoneMode.instance;
    }

    @Override  // android.os.Parcelable.Creator
    public final RootPhoneMode[] newArray(int size) {
        return new RootPhoneMode[size];
    }
}
