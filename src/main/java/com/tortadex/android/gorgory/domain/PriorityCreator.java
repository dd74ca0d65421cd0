/*
 * Reads a Restriction.Priority back from a parcel by the name of its constant.
 */
package com.tortadex.android.gorgory.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class PriorityCreator implements Parcelable.Creator<Restriction.Priority> {
    @Override  // android.os.Parcelable.Creator
    public final Restriction.Priority createFromParcel(Parcel parcel) {
        LandingUtils.checkParameterNotNull(parcel, "parcel");
        // Enum valueOf needs the exact constant name, so "HIGH" gives HIGH, an unknown name throws
        // IllegalArgumentException and a null string throws NullPointerException.
        return Restriction.Priority.valueOf(parcel.readString());
    }

    @Override  // android.os.Parcelable.Creator
    public final Restriction.Priority[] newArray(int size) {
        return new Restriction.Priority[size];
    }
}
