/*
 * Holds four light-sensor settings (an enabled flag, a maximum and a minimum light value, and a
 * count of values to compare) and moves them through Android Parcels. writeToParcel and the Parcel
 * constructor must list the fields in the same order, because the Parcel carries no field names.
 */
package com.quanerex.android.remedies.models.dto.customcamera.objectdetection;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

@Model
public final class LightSensorConfigurationModel implements Parcelable {

    /**
     * Android looks up the static field named CREATOR to rebuild instances of a Parcelable class
     * from a Parcel.
     */
    public static final LightSensorConfigurationModelCreator CREATOR = LightSensorConfigurationModelCreator.INSTANCE;
    private int amountOfValuesToCompare;
    private int maxLightValue;
    private int minLightValue;
    private boolean isEnabled;

    public LightSensorConfigurationModel() {
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        LandingUtils.checkParameterNotNull(parcel, "parcel");
        // The boolean travels as one byte: 1 for true and 0 for false.
        parcel.writeByte(this.isEnabled ? (byte) 1 : (byte) 0);
        parcel.writeInt(this.maxLightValue);
        parcel.writeInt(this.minLightValue);
        parcel.writeInt(this.amountOfValuesToCompare);
    }

    public LightSensorConfigurationModel(Parcel parcel) {
        this();
        LandingUtils.checkParameterNotNull(parcel, "parcel");
        boolean enabled = true;
        // Any nonzero byte reads as true and only 0 gives false, so a written 1 comes back as
        // enabled.
        if (parcel.readByte() == 0) {
            enabled = false;
        }
        this.isEnabled = enabled;
        this.maxLightValue = parcel.readInt();
        this.minLightValue = parcel.readInt();
        this.amountOfValuesToCompare = parcel.readInt();
    }

    public final int getAmountOfValuesToCompare() {
        return this.amountOfValuesToCompare;
    }

    public final int getMaxLightValue() {
        return this.maxLightValue;
    }

    public final int getMinLightValue() {
        return this.minLightValue;
    }

    public final boolean isEnabled() {
        return this.isEnabled;
    }
}
