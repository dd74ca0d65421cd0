/*
 * Rebuilds Preferences.Options from a parcel, reading title and then value, the same order
 * writeToParcel writes them; changing either order swaps the two fields.
 */
package com.quanerex.notificationcenter.settings.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class OptionsCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        LandingUtils.checkParameterNotNull(parcel, "parcel");
        return new Preferences.Options(parcel.readString(), parcel.readString());
    }

    @Override
    public final Object[] newArray(int i) {
        return new Preferences.Options[i];
    }
}
