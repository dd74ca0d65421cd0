package com.quanerex.android.liveness_detection.liveness.models.dto.assetssubmodels;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a VoiceGuidanceConfigurationModel from a parcel (through its parcel constructor); newArray returns null-filled arrays.
 */
public final class VoiceGuidanceConfigurationModelCreator implements Parcelable.Creator<VoiceGuidanceConfigurationModel> {

    /** The argument is unused: the model's static CREATOR passes null. */
    public VoiceGuidanceConfigurationModelCreator(Object unused) {
    }

    @Override
    public VoiceGuidanceConfigurationModel createFromParcel(Parcel parcel) {
        return new VoiceGuidanceConfigurationModel(parcel);
    }

    @Override
    public VoiceGuidanceConfigurationModel[] newArray(int size) {
        return new VoiceGuidanceConfigurationModel[size];
    }
}
