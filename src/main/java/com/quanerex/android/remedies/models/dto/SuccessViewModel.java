/*
 * Describes a success view with a title, message, asset and delay, parcelled directly with no base
 * model state. The order is title, message, asset, delay.
 */
package com.quanerex.android.remedies.models.dto;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.annotation.KeepName;
import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

/**
 * DTO class to describe a success view
 */
@KeepName
@Model
public final class SuccessViewModel implements Parcelable {
    private String title;
    private String message;
    private Asset asset;
    /**
     * Parcelled as a long and 0 for a default-constructed model; the code gives it no unit.
     */
    private long delay;

    /**
     * creator
     */
    public static final SuccessViewModelCreator CREATOR = SuccessViewModelCreator.INSTANCE;

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        LandingUtils.checkParameterNotNull(parcel, "parcel");
        parcel.writeString(this.title);
        parcel.writeString(this.message);
        // writeParcelable records the asset's class and then runs its own writeToParcel nested at
        // this point.
        parcel.writeParcelable(this.asset, flags);
        parcel.writeLong(this.delay);
    }

    /**
     * Reads the four values in write order; the asset comes back null where null was written.
     */
    public SuccessViewModel(Parcel parcel) {
        LandingUtils.checkParameterNotNull(parcel, "parcel");
        this.title = parcel.readString();
        this.message = parcel.readString();
        this.asset = (Asset) parcel.readParcelable(Asset.class.getClassLoader());
        this.delay = parcel.readLong();
    }

    public SuccessViewModel() {
    }

    public final Asset getAsset() {
        return this.asset;
    }

    public final long getDelay() {
        return this.delay;
    }

    public final String getMessage() {
        return this.message;
    }

    public final String getTitle() {
        return this.title;
    }
}
