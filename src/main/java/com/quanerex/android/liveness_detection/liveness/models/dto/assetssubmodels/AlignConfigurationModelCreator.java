package com.quanerex.android.liveness_detection.liveness.models.dto.assetssubmodels;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a AlignConfigurationModel from a parcel (through its parcel constructor); newArray returns null-filled arrays.
 */
public final class AlignConfigurationModelCreator implements Parcelable.Creator<AlignConfigurationModel> {

    /** The argument is unused: the model's static CREATOR passes null. */
    public AlignConfigurationModelCreator(Object unused) {
    }

    @Override
    public AlignConfigurationModel createFromParcel(Parcel parcel) {
        return new AlignConfigurationModel(parcel);
    }

    @Override
    public AlignConfigurationModel[] newArray(int size) {
        return new AlignConfigurationModel[size];
    }
}
