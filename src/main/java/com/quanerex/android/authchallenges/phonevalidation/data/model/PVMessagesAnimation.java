/*
 * Wraps one required PVMessagesAnimationDuration, read from the duration key, and carries it as a
 * Parcelable. Hash, equality and the parcel bytes are all taken straight from that nested value,
 * so two instances behave the same exactly when their durations do.
 */
package com.quanerex.android.authchallenges.phonevalidation.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import unnamed.CameraOptionsHelper;

@Model
public final class PVMessagesAnimation implements Parcelable {

    @SerializedName("duration")
    private final PVMessagesAnimationDuration duration;

    /**
     * The duration goes through the not-null check by name, because hashCode and writeToParcel
     * call it without a guard.
     */
    public PVMessagesAnimation(final PVMessagesAnimationDuration duration) {
        LandingUtils.checkParameterNotNull(duration, "duration");
        this.duration = duration;
    }

    @Override
    public int hashCode() {
        return duration.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder builder = CameraOptionsHelper.createStringBuilder("PVMessagesAnimation(duration=");
        builder.append(duration);
        builder.append(')');
        return builder.toString();
    }

    /**
     * Must read back one nested duration and nothing else, since writeToParcel writes only that.
     */
    public static final Creator<PVMessagesAnimation> CREATOR = new PVParcelCreator(22);

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PVMessagesAnimation)) {
            return false;
        }
        // Equality rests entirely on the nested duration's own equals, which compares its single
        // int.
        if (!LandingUtils.equalsNullSafe(duration, ((PVMessagesAnimation) other).duration)) {
            return false;
        }
        return true;
    }

    @Override
    public void writeToParcel(final Parcel out, final int flags) {
        LandingUtils.checkParameterNotNull(out, "out");
        // The duration's int is written in place, so this parcel form is exactly the nested one.
        duration.writeToParcel(out, flags);
    }
}
