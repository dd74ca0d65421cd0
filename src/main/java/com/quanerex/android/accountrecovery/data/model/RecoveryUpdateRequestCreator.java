/*
 * Rebuilds a RecoveryUpdateRequest from a Parcel laid out as a string followed by an int marker
 * and, when the marker is nonzero, a DataUpdate.
 */
package com.quanerex.android.accountrecovery.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class RecoveryUpdateRequestCreator implements Parcelable.Creator<RecoveryUpdateRequest> {
    @Override // android.os.Parcelable.Creator
    public final RecoveryUpdateRequest createFromParcel(Parcel parcel) {
        LandingUtils.checkParameterNotNull(parcel, "parcel");
        // A marker of 0 yields a null DataUpdate. Any other value means a DataUpdate follows, read
        // through RecoveryUpdateRequest.DataUpdate.CREATOR. The string is read first, since
        // arguments are evaluated left to right.
        return new RecoveryUpdateRequest(parcel.readString(), parcel.readInt() == 0 ? null : RecoveryUpdateRequest.DataUpdate.CREATOR.createFromParcel(parcel));
    }

    @Override // android.os.Parcelable.Creator
    public final RecoveryUpdateRequest[] newArray(int i) {
        return new RecoveryUpdateRequest[i];
    }
}
