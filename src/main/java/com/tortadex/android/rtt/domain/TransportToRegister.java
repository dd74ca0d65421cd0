/*
 * Immutable pair of a non-null external id and external type, carried as the optional transport
 * inside DeviceToRegister's parcel. writeToParcel emits id then type, and the creator reads them
 * in that order, so both must change together. Equality compares both strings, and hashing
 * multiplies the id hash by 31 before adding the type hash.
 */
package com.tortadex.android.rtt.domain;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.camera.core.processing.i;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class TransportToRegister implements Parcelable {
    public static final Parcelable.Creator<TransportToRegister> CREATOR = new Parcelable.Creator<TransportToRegister>() {
        @Override
        public TransportToRegister createFromParcel(Parcel parcel) {
            // The first string read becomes externalId, matching the first string written.
            return new TransportToRegister(parcel.readString(), parcel.readString());
        }

        @Override
        public TransportToRegister[] newArray(int size) {
            return new TransportToRegister[size];
        }
    };

    public final String externalId;

    public final String externalType;

    /**
     * Both values must be non-null because hashCode and writeToParcel use them directly.
     */
    public TransportToRegister(String externalId, String externalType) {
        LandingUtils.checkParameterNotNull(externalId, "externalId");
        LandingUtils.checkParameterNotNull(externalType, "externalType");
        this.externalId = externalId;
        this.externalType = externalType;
    }

    @Override
    public final int hashCode() {
        // For example, an id hash of 3 and a type hash of 4 give 3*31 + 4 = 97.
        return this.externalType.hashCode() + (this.externalId.hashCode() * 31);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TransportToRegister)) {
            return false;
        }
        TransportToRegister transportToRegister = (TransportToRegister) obj;
        if (!LandingUtils.equalsNullSafe(this.externalId, transportToRegister.externalId)) {
            return false;
        }
        if (!LandingUtils.equalsNullSafe(this.externalType, transportToRegister.externalType)) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return i.i("TransportToRegister(externalId=", this.externalId, ", externalType=", this.externalType, ")");
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        LandingUtils.checkParameterNotNull(parcel, "out");
        parcel.writeString(this.externalId);
        parcel.writeString(this.externalType);
    }
}
