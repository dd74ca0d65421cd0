package com.quanerex.android.liveness_detection.liveness.models.dto.assetssubmodels;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a FigureConfigurationModel from a parcel (through its parcel constructor); newArray returns null-filled arrays.
 */
public final class FigureConfigurationModelCreator implements Parcelable.Creator<FigureConfigurationModel> {

    /** The argument is unused: the model's static CREATOR passes null. */
    public FigureConfigurationModelCreator(Object unused) {
    }

    @Override
    public FigureConfigurationModel createFromParcel(Parcel parcel) {
        return new FigureConfigurationModel(parcel);
    }

    @Override
    public FigureConfigurationModel[] newArray(int size) {
        return new FigureConfigurationModel[size];
    }
}
