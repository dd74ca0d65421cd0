/*
 * LocationComponent is an OUComponent that carries a latitude, a longitude and an enabled flag,
 * written to a Parcel and read back after the base component fields and in the same order.
 */
package com.quanerex.android.remedy.unified_onboarding.dtos;

import android.os.Parcel;
import android.os.Parcelable;

public final class LocationComponent extends OUComponent {

    public static final Creator<LocationComponent> CREATOR = new ComponentCreator(13);
    public final boolean enabled;
    public final double latitude;
    public final double longitude;

    public LocationComponent(Parcel parcel) {
        super(parcel);
        this.latitude = parcel.readDouble();
        this.longitude = parcel.readDouble();
        // Only an int of exactly 1 gives true; the writer emits 1 or 0.
        this.enabled = parcel.readInt() == 1;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int mode) {
        super.writeToParcel(parcel, mode);
        parcel.writeDouble(this.latitude);
        parcel.writeDouble(this.longitude);
        parcel.writeInt(this.enabled ? 1 : 0);
    }
}
