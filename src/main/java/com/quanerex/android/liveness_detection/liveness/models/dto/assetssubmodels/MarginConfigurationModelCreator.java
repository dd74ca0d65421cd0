package com.quanerex.android.liveness_detection.liveness.models.dto.assetssubmodels;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a MarginConfigurationModel from a parcel (through its parcel constructor); newArray returns null-filled arrays.
 */
public final class MarginConfigurationModelCreator implements Parcelable.Creator<MarginConfigurationModel> {

    /** The argument is unused: the model's static CREATOR passes null. */
    public MarginConfigurationModelCreator(Object unused) {
    }

    @Override
    public MarginConfigurationModel createFromParcel(Parcel parcel) {
        return new MarginConfigurationModel(parcel);
    }

    @Override
    public MarginConfigurationModel[] newArray(int size) {
        return new MarginConfigurationModel[size];
    }
}
