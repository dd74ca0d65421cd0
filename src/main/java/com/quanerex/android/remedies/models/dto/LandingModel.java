/*
 * Describes a landing view with an asset, a message and a button string, parcelled after the base
 * model's state. The parcel constructor lets super(parcel) read the base state, then reads asset,
 * message and button in the order writeToParcel wrote them.
 */
package com.quanerex.android.remedies.models.dto;

import android.os.Parcel;

import com.google.android.gms.common.annotation.KeepName;
import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

/**
 * DTO class to describe a landing view
 */
@KeepName
@Model
public final class LandingModel extends AbstractModel {
    private Asset asset;
    private String message;
    private String button;

    /**
     * Creator
     */
    public static final LandingModelCreator CREATOR = LandingModelCreator.INSTANCE;

    @Override
    public final int describeContents() {
        return 0;
    }

    /**
     * Example: '<base text> - LandingModel(asset=..., message=..., button=...)', where asset uses
     * its own toString or prints 'null'.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(super.toString()).append(" - LandingModel(");
        sb.append("asset=").append(this.asset).append(", ");
        sb.append("message=").append(this.message).append(", ");
        sb.append("button=").append(this.button);
        sb.append(')');
        return sb.toString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        LandingUtils.checkParameterNotNull(parcel, "parcel");
        super.writeToParcel(parcel, flags);

        parcel.writeParcelable(this.asset, flags);
        parcel.writeString(this.message);
        // Written after message and read third by the constructor, so these positions must stay
        // matched.
        parcel.writeString(button);
    }

    public LandingModel(Parcel parcel) {
        super(parcel);
        LandingUtils.checkParameterNotNull(parcel, "parcel");

        // Asset's class loader lets readParcelable rebuild the asset; the result is null where
        // null was written.
        this.asset = (Asset) parcel.readParcelable(Asset.class.getClassLoader());
        this.message = parcel.readString();
        this.button = parcel.readString();
    }

    public LandingModel() {
    }

    public final Asset getAsset() {
        return this.asset;
    }

    public final String getMessage() {
        return this.message;
    }
}
