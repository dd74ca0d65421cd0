/*
 * Rebuilds GateKeeper.Data objects, and arrays of them, from a Parcel for Android's Parcelable
 * machinery.
 */
package com.quanerex.android.commons.gatekeeper;

import android.os.Parcel;
import android.os.Parcelable;

public final class DataCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new GateKeeper.Data(parcel);
    }

    @Override
    public final Object[] newArray(int i) {
        return new GateKeeper.Data[i];
    }
}
