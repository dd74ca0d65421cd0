/*
 * Rebuilds a RecoveryUpdateRequest.DataUpdate from a Parcel by reading a single string, so the
 * writing side must place exactly one string at this position.
 */
package com.quanerex.android.accountrecovery.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class DataUpdateCreator implements Parcelable.Creator<RecoveryUpdateRequest.DataUpdate> {
    @Override // android.os.Parcelable.Creator
    public final RecoveryUpdateRequest.DataUpdate createFromParcel(Parcel parcel) {
        LandingUtils.checkParameterNotNull(parcel, "parcel");
        return new RecoveryUpdateRequest.DataUpdate(parcel.readString());
    }

    @Override // android.os.Parcelable.Creator
    public final RecoveryUpdateRequest.DataUpdate[] newArray(int i) {
        return new RecoveryUpdateRequest.DataUpdate[i];
    }
}
