package com.quanerex.android.liveness_detection.liveness.models.dto.assetssubmodels;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a TextConfigurationModel from a parcel (through its parcel constructor); newArray returns null-filled arrays.
 */
public final class TextConfigurationModelCreator implements Parcelable.Creator<TextConfigurationModel> {

    /** The argument is unused: the model's static CREATOR passes null. */
    public TextConfigurationModelCreator(Object unused) {
    }

    @Override
    public TextConfigurationModel createFromParcel(Parcel parcel) {
        return new TextConfigurationModel(parcel);
    }

    @Override
    public TextConfigurationModel[] newArray(int size) {
        return new TextConfigurationModel[size];
    }
}
