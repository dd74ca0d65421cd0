/*
 * Holds a phone as a country code, a PVPhoneFormat with display forms, and the number. Gson builds
 * it through PVPhoneDeserializer, named by @JsonAdapter. As a Parcelable it writes the format's
 * two strings between the country code and the number. PVCreatedNewResponse holds one of these and
 * writes it inline into its own parcel.
 */
package com.quanerex.android.authchallenges.phonevalidation.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.camera.core.processing.i;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.quanerex.android.authchallenges.phonevalidation.data.deserializer.PVPhoneDeserializer;
import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import unnamed.CameraOptionsHelper;

@Model
@JsonAdapter(PVPhoneDeserializer.class)
public final class PVPhone implements Parcelable {

    @SerializedName("country_code")
    private final String countryCode;

    @SerializedName("formatting")
    private final PVPhoneFormat formatting;

    @SerializedName("number")
    private final String number;

    /**
     * All three arguments go through the not-null check by name, and hashCode and writeToParcel
     * rely on that.
     */
    public PVPhone(final String countryCode, final PVPhoneFormat formatting, final String number) {
        LandingUtils.checkParameterNotNull(countryCode, "countryCode");
        LandingUtils.checkParameterNotNull(formatting, "formatting");
        LandingUtils.checkParameterNotNull(number, "number");
        this.countryCode = countryCode;
        this.formatting = formatting;
        this.number = number;
    }

    @Override
    public int hashCode() {
        // Computes (countryCode hash * 31 + formatting hash) * 31 + number hash, the same field
        // order that equals uses.
        return number.hashCode() + ((formatting.hashCode() + (countryCode.hashCode() * 31)) * 31);
    }

    @Override
    public String toString() {
        // The text includes the raw number and both formatted forms, so any log of it records the
        // full phone.
        StringBuilder builder = CameraOptionsHelper.createStringBuilder("PVPhone(countryCode=");
        builder.append(countryCode);
        builder.append(", formatting=");
        builder.append(formatting);
        builder.append(", number=");
        return i.k(builder, number, ')');
    }

    public final PVPhoneFormat getFormatting() {
        return formatting;
    }

    /**
     * Must read a country code string, then the format's two strings, then the number string.
     */
    public static final Creator<PVPhone> CREATOR = new PVParcelCreator(26);

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PVPhone)) {
            return false;
        }
        PVPhone pVPhone = (PVPhone) other;
        if (!LandingUtils.equalsNullSafe(countryCode, pVPhone.countryCode)) {
            return false;
        }
        if (!LandingUtils.equalsNullSafe(formatting, pVPhone.formatting)) {
            return false;
        }
        if (!LandingUtils.equalsNullSafe(number, pVPhone.number)) {
            return false;
        }
        return true;
    }

    @Override
    public void writeToParcel(final Parcel out, final int flags) {
        LandingUtils.checkParameterNotNull(out, "out");
        out.writeString(countryCode);
        // The format writes its two strings at this point, so a reader must consume them before
        // the number.
        formatting.writeToParcel(out, flags);
        out.writeString(number);
    }
}
