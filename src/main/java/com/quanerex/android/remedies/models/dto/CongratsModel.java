/*
 * Holds an asset and three strings for a congrats view and carries them through a Parcel.
 * writeToParcel lets the base model write first, then appends asset, secondaryTitle, type and
 * message. The parcel constructor reads the base state through super(parcel), then reads the same
 * four values in the same order. The two sequences must be changed together, or every later read
 * shifts.
 */
package com.quanerex.android.remedies.models.dto;

import android.os.Parcel;

import com.google.android.gms.common.annotation.KeepName;
import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

/**
 * DTO class to describe a congrats view
 */
@KeepName
@Model
public final class CongratsModel extends AbstractModel {
    /**
     * May be null after unparcelling, since readParcelable returns null where null was written;
     * the getters return the fields as stored.
     */
    private Asset asset;
    private String secondaryTitle;
    private String type;
    private String message;

    /**
     * creator
     */
    public static final CongratsModelCreator CREATOR = CongratsModelCreator.INSTANCE;

    @Override
    public final int describeContents() {
        return 0;
    }

    /**
     * Each value is wrapped in single quotes, so a null field prints as 'null'.
     */
    @Override
    public String toString() {
        return "CongratsModel{" +
                "asset='" + this.asset + '\'' +
                ", secondaryTitle='" + this.secondaryTitle + '\'' +
                ", type='" + this.type + '\'' +
                ", message='" + this.message + '\'' +
                '}';
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        LandingUtils.checkParameterNotNull(parcel, "parcel");
        super.writeToParcel(parcel, flags);

        parcel.writeParcelable(this.asset, flags);
        parcel.writeString(this.secondaryTitle);
        parcel.writeString(this.type);
        parcel.writeString(this.message);
    }

    public CongratsModel(Parcel parcel) {
        super(parcel);
        LandingUtils.checkParameterNotNull(parcel, "parcel");

        this.asset = (Asset) parcel.readParcelable(Asset.class.getClassLoader());
        this.secondaryTitle = parcel.readString();
        this.type = parcel.readString();
        this.message = parcel.readString();
    }

    public CongratsModel() {
    }

    public final Asset getAsset() {
        return this.asset;
    }

    public final String getMessage() {
        return this.message;
    }

    public final String getSecondaryTitle() {
        return this.secondaryTitle;
    }

    public final String getType() {
        return this.type;
    }
}
