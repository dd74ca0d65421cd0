/*
 * Marks a liveness result as an AbstractModel subtype with no fields of its own, so parcelling
 * goes entirely through the parent's write.
 */
package com.quanerex.android.remedies.models.dto;

import android.os.Parcel;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class LivenessResultModel extends AbstractModel {
    public static final OtherModelCreator CREATOR = OtherModelCreator.INSTANCE;

    public LivenessResultModel() {
    }

    public LivenessResultModel(Parcel parcel) {
        this();
        // Only the null check happens here; no values are read from the parcel.
        LandingUtils.checkParameterNotNull(parcel, "parcel");
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int i) {
        LandingUtils.checkParameterNotNull(parcel, "parcel");
        super.writeToParcel(parcel, i);
    }
}
