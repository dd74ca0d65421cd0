package com.quanerex.android.liveness_detection.liveness.models.dto.assetssubmodels;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a SizeConfigurationModel from a parcel (through its parcel constructor); newArray returns null-filled arrays.
 */
public final class SizeConfigurationModelCreator implements Parcelable.Creator<SizeConfigurationModel> {

    /** The argument is unused: the model's static CREATOR passes null. */
    public SizeConfigurationModelCreator(Object unused) {
    }

    @Override
    public SizeConfigurationModel createFromParcel(Parcel parcel) {
        return new SizeConfigurationModel(parcel);
    }

    @Override
    public SizeConfigurationModel[] newArray(int size) {
        return new SizeConfigurationModel[size];
    }
}
