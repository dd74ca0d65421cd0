/*
 * Immutable pair of a non-null entity type and entity id that travels inside DeviceToRegister's
 * parcel. Both strings are written as type then id, and the creator reads them back in that same
 * order, so the two sides must change together. The hash is the type hash times 31 plus the id
 * hash.
 */
package com.tortadex.android.rtt.domain;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.camera.core.processing.i;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class ExternalEntityToRegister implements Parcelable {
    public static final Parcelable.Creator<ExternalEntityToRegister> CREATOR = new Parcelable.Creator<ExternalEntityToRegister>() {
        @Override
        public ExternalEntityToRegister createFromParcel(Parcel parcel) {
            // The reads run in writeToParcel order, entityType first and entityId second. Swapping
            // either side would silently exchange the two values.
            return new ExternalEntityToRegister(parcel.readString(), parcel.readString());
        }

        @Override
        public ExternalEntityToRegister[] newArray(int size) {
            return new ExternalEntityToRegister[size];
        }
    };

    public final String entityType;

    public final String entityId;

    /**
     * Both values must be non-null, which lets hashCode and writeToParcel use them without checks.
     */
    public ExternalEntityToRegister(String entityType, String entityId) {
        LandingUtils.checkParameterNotNull(entityType, "entityType");
        LandingUtils.checkParameterNotNull(entityId, "entityId");
        this.entityType = entityType;
        this.entityId = entityId;
    }

    @Override
    public final int hashCode() {
        // For example, a type hash of 1 and an id hash of 2 give 1*31 + 2 = 33.
        return this.entityId.hashCode() + (this.entityType.hashCode() * 31);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ExternalEntityToRegister)) {
            return false;
        }
        ExternalEntityToRegister externalEntityToRegister = (ExternalEntityToRegister) obj;
        // Type is compared before id, matching the order in which they are hashed and written.
        if (!LandingUtils.equalsNullSafe(this.entityType, externalEntityToRegister.entityType)) {
            return false;
        }
        if (!LandingUtils.equalsNullSafe(this.entityId, externalEntityToRegister.entityId)) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return i.i("ExternalEntityToRegister(entityType=", this.entityType, ", entityId=", this.entityId, ")");
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        LandingUtils.checkParameterNotNull(parcel, "out");
        parcel.writeString(this.entityType);
        parcel.writeString(this.entityId);
    }
}
