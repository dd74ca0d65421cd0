package com.quanerex.android.liveness_detection.liveness.models.dto.assetssubmodels;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a TooltipConfigurationModel from a parcel (through its parcel constructor); newArray returns null-filled arrays.
 */
public final class TooltipConfigurationModelCreator implements Parcelable.Creator<TooltipConfigurationModel> {

    /** The argument is unused: the model's static CREATOR passes null. */
    public TooltipConfigurationModelCreator(Object unused) {
    }

    @Override
    public TooltipConfigurationModel createFromParcel(Parcel parcel) {
        return new TooltipConfigurationModel(parcel);
    }

    @Override
    public TooltipConfigurationModel[] newArray(int size) {
        return new TooltipConfigurationModel[size];
    }
}
