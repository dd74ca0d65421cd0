/*
 * Holds one int read from the min key and carries it as a Parcelable. Equality, hash, text form
 * and parcel form all depend on that int alone.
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
public final class PVMessagesAnimationDuration implements Parcelable {

    @SerializedName("min")
    private final int min;

    /**
     * Any int is stored as given, including zero or negative values, because no range is checked
     * here.
     */
    public PVMessagesAnimationDuration(final int min) {
        this.min = min;
    }

    @Override
    public int hashCode() {
        // Integer.hashCode returns the value itself, so min 3 hashes to 3.
        return Integer.hashCode(min);
    }

    @Override
    public String toString() {
        return i.j(CameraOptionsHelper.createStringBuilder("PVMessagesAnimationDuration(min="), min, ')');
    }

    public static final Creator<PVMessagesAnimationDuration> CREATOR = new PVParcelCreator(23);

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PVMessagesAnimationDuration)) {
            return false;
        }
        // Two instances are equal exactly when their ints match.
        return min == ((PVMessagesAnimationDuration) other).min;
    }

    @Override
    public void writeToParcel(final Parcel out, final int flags) {
        LandingUtils.checkParameterNotNull(out, "out");
        // The whole parcel form is one int, so the matching read is a single readInt.
        out.writeInt(min);
    }
}
