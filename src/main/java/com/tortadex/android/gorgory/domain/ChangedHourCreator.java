/*
 * Restores ChangedHour restrictions from parcels and sizes arrays of them.
 */
package com.tortadex.android.gorgory.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class ChangedHourCreator implements Parcelable.Creator<ChangedHour> {
    @Override  // android.os.Parcelable.Creator
    public final ChangedHour createFromParcel(Parcel parcel) {
        LandingUtils.checkParameterNotNull(parcel, "parcel");
        // The parcel's next value is read as the priority through Priority.CREATOR and given to
        // the constructor; nothing else is read.
        return new ChangedHour(Restriction.Priority.CREATOR.createFromParcel(parcel));
    }

    @Override  // android.os.Parcelable.Creator
    public final ChangedHour[] newArray(int size) {
        return new ChangedHour[size];
    }
}
