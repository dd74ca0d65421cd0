package com.quanerex.android.liveness_detection.liveness.models.dto.assetssubmodels;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a IntoConfigurationModel from a parcel (through its parcel constructor); newArray returns null-filled arrays.
 */
public final class IntoConfigurationModelCreator implements Parcelable.Creator<IntoConfigurationModel> {

    /** The argument is unused: the model's static CREATOR passes null. */
    public IntoConfigurationModelCreator(Object unused) {
    }

    @Override
    public IntoConfigurationModel createFromParcel(Parcel parcel) {
        return new IntoConfigurationModel(parcel);
    }

    @Override
    public IntoConfigurationModel[] newArray(int size) {
        return new IntoConfigurationModel[size];
    }
}
