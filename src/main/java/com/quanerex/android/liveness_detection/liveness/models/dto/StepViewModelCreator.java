package com.quanerex.android.liveness_detection.liveness.models.dto;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a StepViewModel from a parcel (through its parcel constructor); newArray returns null-filled arrays.
 */
public final class StepViewModelCreator implements Parcelable.Creator<StepViewModel> {

    /** The argument is unused: the model's static CREATOR passes null. */
    public StepViewModelCreator(Object unused) {
    }

    @Override
    public StepViewModel createFromParcel(Parcel parcel) {
        return new StepViewModel(parcel);
    }

    @Override
    public StepViewModel[] newArray(int size) {
        return new StepViewModel[size];
    }
}
