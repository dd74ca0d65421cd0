package com.quanerex.android.liveness_detection.liveness.models.dto.assetssubmodels;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a ProgressBarConfigurationModel from a parcel (through its parcel constructor); newArray returns null-filled arrays.
 */
public final class ProgressBarConfigurationModelCreator implements Parcelable.Creator<ProgressBarConfigurationModel> {

    /** The argument is unused: the model's static CREATOR passes null. */
    public ProgressBarConfigurationModelCreator(Object unused) {
    }

    @Override
    public ProgressBarConfigurationModel createFromParcel(Parcel parcel) {
        return new ProgressBarConfigurationModel(parcel);
    }

    @Override
    public ProgressBarConfigurationModel[] newArray(int size) {
        return new ProgressBarConfigurationModel[size];
    }
}
