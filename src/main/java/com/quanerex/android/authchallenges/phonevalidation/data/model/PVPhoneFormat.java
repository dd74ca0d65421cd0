/*
 * Holds two required display strings for a phone number, under the international and national
 * keys. Gson builds it through PVPhoneFormatDeserializer, and it can be passed as a Parcelable.
 * Only the international form has a getter, and PVPhone embeds one of these in its own parcel.
 */
package com.quanerex.android.authchallenges.phonevalidation.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.camera.core.processing.i;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.quanerex.android.authchallenges.phonevalidation.data.deserializer.PVPhoneFormatDeserializer;
import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import unnamed.CameraOptionsHelper;

@Model
@JsonAdapter(PVPhoneFormatDeserializer.class)
public final class PVPhoneFormat implements Parcelable {

    @SerializedName("international")
    private final String international;

    @SerializedName("national")
    private final String national;

    /**
     * Both strings go through the not-null check by name, and hashCode and writeToParcel use them
     * without a guard.
     */
    public PVPhoneFormat(final String international, final String national) {
        LandingUtils.checkParameterNotNull(international, "international");
        LandingUtils.checkParameterNotNull(national, "national");
        this.international = international;
        this.national = national;
    }

    @Override
    public int hashCode() {
        // Worked example: if international hashes to 10 and national to 4, the result is 10*31 + 4
        // = 314. Swapping the two strings gives 4*31 + 10 = 134, a different code.
        return national.hashCode() + (international.hashCode() * 31);
    }

    @Override
    public String toString() {
        StringBuilder builder = CameraOptionsHelper.createStringBuilder("PVPhoneFormat(international=");
        builder.append(international);
        builder.append(", national=");
        return i.k(builder, national, ')');
    }

    public final String getInternational() {
        return international;
    }

    /**
     * Must read two strings, with the international form first, to match writeToParcel.
     */
    public static final Creator<PVPhoneFormat> CREATOR = new PVParcelCreator(27);

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PVPhoneFormat)) {
            return false;
        }
        PVPhoneFormat pVPhoneFormat = (PVPhoneFormat) other;
        // Both strings must match by value, so the same national form with a different
        // international form is unequal.
        if (!LandingUtils.equalsNullSafe(international, pVPhoneFormat.international)) {
            return false;
        }
        if (!LandingUtils.equalsNullSafe(national, pVPhoneFormat.national)) {
            return false;
        }
        return true;
    }

    @Override
    public void writeToParcel(final Parcel out, final int flags) {
        LandingUtils.checkParameterNotNull(out, "out");
        // Written as exactly two strings with no presence markers, since neither field can be null
        // after the constructor's checks.
        out.writeString(international);
        out.writeString(national);
    }
}
