/*
 * Holds an immutable pair of type and description strings that can be passed through a Parcel or
 * Java serialization. Equality and the hash code depend on both fields, and either field may be
 * null, so two instances with the same pair are interchangeable as map keys.
 */
package com.quanerex.android.addresses.core.commons;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.camera.core.processing.i;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.io.Serializable;

public final class ZipCodeType implements Parcelable, Serializable {

    /**
     * Kind 6 of the merged MultiTypeParcelCreator: reads type then description.
     */
    public static final Creator<ZipCodeType> CREATOR = new Creator<ZipCodeType>() {
        @Override
        public ZipCodeType createFromParcel(Parcel source) {
            LandingUtils.checkParameterIsNotNull(source, "parcel");
            String name = source.readString();
            String mask = source.readString();
            return new ZipCodeType(name, mask);
        }

        @Override
        public ZipCodeType[] newArray(int size) {
            // Array creation required by the Parcelable.Creator contract for bulk unparceling.
            return new ZipCodeType[size];
        }
    };

    public final String type;
    public final String description;

    public ZipCodeType(String type, String description) {
        this.type = type;
        this.description = description;
    }

    /**
     * Zero signals that the parcel carries no file descriptors.
     */
    public final int describeContents() {
        return 0;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ZipCodeType)) {
            return false;
        }
        ZipCodeType zipCodeType = (ZipCodeType) obj;
        // Fields are compared one by one, so two instances are equal only when both type and
        // description match.
        if (!LandingUtils.equalsNullSafe(this.type, zipCodeType.type)) {
            return false;
        }
        return LandingUtils.equalsNullSafe(this.description, zipCodeType.description);
    }

    public final int hashCode() {
        String str = this.type;
        // A null field counts as 0. For example, type null and description "x" give 0 * 31 + 120 =
        // 120.
        int hashCode = (str == null ? 0 : str.hashCode()) * 31;
        String str2 = this.description;
        return hashCode + (str2 != null ? str2.hashCode() : 0);
    }

    public String toString() {
        return i.i("ZipCodeType(type=", this.type, ", description=", this.description, ")");
    }

    /**
     * Writes type, then description, in the same order that CREATOR reads them back; changing
     * either side alone swaps the two fields.
     */
    public final void writeToParcel(Parcel parcel, int i) {
        LandingUtils.checkParameterNotNull(parcel, "out");
        parcel.writeString(this.type);
        parcel.writeString(this.description);
    }
}
