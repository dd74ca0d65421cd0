package com.quanerex.android.liveness_detection.liveness.models.dto;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a Asset from a parcel (through its parcel constructor); newArray returns null-filled arrays.
 */
public final class AssetCreator implements Parcelable.Creator<Asset> {

    /** The argument is unused: the model's static CREATOR passes null. */
    public AssetCreator(Object unused) {
    }

    @Override
    public Asset createFromParcel(Parcel parcel) {
        return new Asset(parcel);
    }

    @Override
    public Asset[] newArray(int size) {
        return new Asset[size];
    }
}
