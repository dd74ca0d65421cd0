/*
 * Holds one boolean read from the enabled key and passes it as a Parcelable. Its hash, equality,
 * text and parcel form all come from that boolean alone.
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
public final class PVRetryOptions implements Parcelable {

    @SerializedName("enabled")
    private final boolean enabled;

    public PVRetryOptions(final boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public int hashCode() {
        // True hashes to 1 and false to 0, so only two hash values can occur.
        return enabled ? 1 : 0;
    }

    @Override
    public String toString() {
        return i.p(CameraOptionsHelper.createStringBuilder("PVRetryOptions(enabled="), enabled, ')');
    }

    /**
     * This creator is built with the argument 0 and must read back the single int that
     * writeToParcel writes.
     */
    public static final Creator<PVRetryOptions> CREATOR = new PVParcelCreator(0);

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PVRetryOptions)) {
            return false;
        }
        // Two instances are equal exactly when both are enabled or both are disabled.
        return enabled == ((PVRetryOptions) other).enabled;
    }

    @Override
    public void writeToParcel(final Parcel out, final int flags) {
        LandingUtils.checkParameterNotNull(out, "out");
        // Encoded as 1 for true and 0 for false.
        out.writeInt(enabled ? 1 : 0);
    }
}
