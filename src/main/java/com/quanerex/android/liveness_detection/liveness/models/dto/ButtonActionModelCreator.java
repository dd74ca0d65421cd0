package com.quanerex.android.liveness_detection.liveness.models.dto;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a ButtonActionModel from a parcel (through its parcel constructor); newArray returns null-filled arrays.
 */
public final class ButtonActionModelCreator implements Parcelable.Creator<ButtonActionModel> {

    /** The argument is unused: the model's static CREATOR passes null. */
    public ButtonActionModelCreator(Object unused) {
    }

    @Override
    public ButtonActionModel createFromParcel(Parcel parcel) {
        return new ButtonActionModel(parcel);
    }

    @Override
    public ButtonActionModel[] newArray(int size) {
        return new ButtonActionModel[size];
    }
}
