/*
 * Holds two integer ids and two strings, and copies them to and from an Android Parcel in the
 * order id, intoId, intoType, orientation.
 */
package com.quanerex.android.liveness_detection.liveness.models.dto.assetssubmodels;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

@Model
public final class IntoConfigurationModel implements Parcelable {
    public static final IntoConfigurationModelCreator CREATOR = new IntoConfigurationModelCreator(null);
    private int id;
    private int intoId;
    private String intoType;
    private String orientation;

    /**
     * Reads must follow writeToParcel's order exactly; because both are plain ints, swapping the
     * first two reads would silently exchange id and intoId.
     */
    public IntoConfigurationModel(Parcel parcel) {
        LandingUtils.checkParameterNotNull(parcel, "parcel");
        this.id = parcel.readInt();
        this.intoId = parcel.readInt();
        this.intoType = parcel.readString();
        this.orientation = parcel.readString();
    }

    public IntoConfigurationModel() {}

    public final int getId() {
        return this.id;
    }

    public final int getIntoId() {
        return this.intoId;
    }

    public final String getOrientation() {
        return this.orientation;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        LandingUtils.checkParameterNotNull(parcel, "parcel");
        parcel.writeInt(this.id);
        parcel.writeInt(this.intoId);
        // intoType must stay in this slot, because removing the write would move orientation into
        // its place when the parcel is read.
        parcel.writeString(this.intoType);
        parcel.writeString(this.orientation);
    }
}
