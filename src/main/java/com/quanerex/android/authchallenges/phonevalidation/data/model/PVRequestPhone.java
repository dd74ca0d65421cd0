/*
 * Holds a phone to be sent out as a country code, a number and a boolean flag, serialized under
 * their JSON keys, and passes it as a Parcelable. Equality, hash and parcel form all cover all
 * three fields. In the parcel the flag is stored as the int 1 or 0.
 */
package com.quanerex.android.authchallenges.phonevalidation.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.camera.core.processing.i;

import com.google.gson.annotations.SerializedName;
import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import unnamed.CameraOptionsHelper;

@Model
public final class PVRequestPhone implements Parcelable {

    @SerializedName("country_code")
    private final String countryCode;

    @SerializedName("number")
    private final String number;

    @SerializedName("obfuscate")
    private final boolean obfuscate;

    /**
     * Only the two strings are null-checked, because the boolean is a primitive.
     */
    public PVRequestPhone(final String countryCode, final String number, final boolean obfuscate) {
        LandingUtils.checkParameterNotNull(countryCode, "countryCode");
        LandingUtils.checkParameterNotNull(number, "number");
        this.countryCode = countryCode;
        this.number = number;
        this.obfuscate = obfuscate;
    }

    @Override
    public int hashCode() {
        // The flag adds 1 when true and 0 when false to the value built from the two strings, so
        // the same strings with the two flag states give codes exactly one apart.
        return (obfuscate ? 1 : 0) + i.c(number, countryCode.hashCode() * 31, 31);
    }

    @Override
    public String toString() {
        StringBuilder builder = CameraOptionsHelper.createStringBuilder("PVRequestPhone(countryCode=");
        builder.append(countryCode);
        builder.append(", number=");
        builder.append(number);
        builder.append(", obfuscate=");
        return i.p(builder, obfuscate, ')');
    }

    /**
     * Must read the country code, then the number, then the int flag, in that order.
     */
    public static final Creator<PVRequestPhone> CREATOR = new PVParcelCreator(29);

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PVRequestPhone)) {
            return false;
        }
        PVRequestPhone pVRequestPhone = (PVRequestPhone) other;
        if (!LandingUtils.equalsNullSafe(countryCode, pVRequestPhone.countryCode)) {
            return false;
        }
        if (!LandingUtils.equalsNullSafe(number, pVRequestPhone.number)) {
            return false;
        }
        // The flag takes part in equality, so the same number with a different flag is a different
        // instance.
        if (obfuscate != pVRequestPhone.obfuscate) {
            return false;
        }
        return true;
    }

    @Override
    public void writeToParcel(final Parcel out, final int flags) {
        LandingUtils.checkParameterNotNull(out, "out");
        out.writeString(countryCode);
        out.writeString(number);
        // Writes true as 1 and false as 0.
        out.writeInt(obfuscate ? 1 : 0);
    }
}
