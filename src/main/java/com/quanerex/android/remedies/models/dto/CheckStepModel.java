/*
 * Parcelable model with no fields of its own. Writing passes the base model's state through
 * unchanged, while the parcel constructor reads nothing and yields a default instance.
 */
package com.quanerex.android.remedies.models.dto;

import android.os.Parcel;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class CheckStepModel extends AbstractModel {
    /**
     * Creator
     */
    public static final GenericModelCreator CREATOR = GenericModelCreator.INSTANCE;

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The parcel is checked for null before the base class writes any state.
        LandingUtils.checkParameterNotNull(parcel, "parcel");
        super.writeToParcel(parcel, flags);
    }

    // Reads nothing from the parcel; builds a default instance
    public CheckStepModel(Parcel parcel) {
        this();
        LandingUtils.checkParameterNotNull(parcel, "parcel");
    }

    public CheckStepModel() {
    }
}
