package com.quanerex.android.liveness_detection.liveness.models.dto;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a ViewSizeConfigurationModel from a parcel (through its parcel constructor); newArray returns null-filled arrays.
 */
public final class ViewSizeConfigurationModelCreator implements Parcelable.Creator<ViewSizeConfigurationModel> {

    /** The argument is unused: the model's static CREATOR passes null. */
    public ViewSizeConfigurationModelCreator(Object unused) {
    }

    @Override
    public ViewSizeConfigurationModel createFromParcel(Parcel parcel) {
        return new ViewSizeConfigurationModel(parcel);
    }

    @Override
    public ViewSizeConfigurationModel[] newArray(int size) {
        return new ViewSizeConfigurationModel[size];
    }
}
