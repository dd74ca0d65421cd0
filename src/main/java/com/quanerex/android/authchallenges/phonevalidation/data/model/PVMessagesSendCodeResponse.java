/*
 * Holds the settings for one code message: the channel, an expected code length, retry options and
 * an animation, read from JSON under their snake_case keys. As a Parcelable it writes the channel
 * name and the code length first. PVRetryOptions and PVMessagesAnimation then write their own
 * fields inline after those. PVCreatedNewResponse keeps a list of these and writes each one into
 * its own parcel.
 */
package com.quanerex.android.authchallenges.phonevalidation.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import unnamed.CameraOptionsHelper;

@Model
public final class PVMessagesSendCodeResponse implements Parcelable {

    @SerializedName("channel")
    private final PVCodeChannelType channel;

    /**
     * Read from code_length, stored without a range check and returned unchanged by getCodeLength.
     */
    @SerializedName("code_length")
    private final int codeLength;

    @SerializedName("retry_options")
    private final PVRetryOptions retryOptions;

    @SerializedName("animation")
    private final PVMessagesAnimation animation;

    /**
     * channel, retryOptions and animation go through the not-null check by name. codeLength is a
     * primitive and has no null case.
     */
    public PVMessagesSendCodeResponse(final PVCodeChannelType channel, final int codeLength, final PVRetryOptions retryOptions, final PVMessagesAnimation animation) {
        LandingUtils.checkParameterNotNull(channel, "channel");
        LandingUtils.checkParameterNotNull(retryOptions, "retryOptions");
        LandingUtils.checkParameterNotNull(animation, "animation");
        this.channel = channel;
        this.codeLength = codeLength;
        this.retryOptions = retryOptions;
        this.animation = animation;
    }

    @Override
    public int hashCode() {
        // Folds channel, codeLength, retryOptions and animation in that order with factor 31. For
        // example, a channel hash of 2 with codeLength 6 gives 2*31+6 = 68 for the inner part,
        // which is then multiplied by 31 before the retryOptions hash is added.
        return animation.hashCode() + ((retryOptions.hashCode() + (((channel.hashCode() * 31) + codeLength) * 31)) * 31);
    }

    @Override
    public String toString() {
        StringBuilder builder = CameraOptionsHelper.createStringBuilder("PVMessagesSendCodeResponse(channel=");
        builder.append(channel);
        builder.append(", codeLength=");
        builder.append(codeLength);
        builder.append(", retryOptions=");
        builder.append(retryOptions);
        builder.append(", animation=");
        builder.append(animation);
        builder.append(')');
        return builder.toString();
    }

    public final int getCodeLength() {
        return codeLength;
    }

    public static final Creator<PVMessagesSendCodeResponse> CREATOR = new PVParcelCreator(24);

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PVMessagesSendCodeResponse)) {
            return false;
        }
        PVMessagesSendCodeResponse pVMessagesSendCodeResponse = (PVMessagesSendCodeResponse) other;
        // The channel is compared by reference, and the code length and the two nested objects are
        // compared by value.
        if (channel != pVMessagesSendCodeResponse.channel) {
            return false;
        }
        if (codeLength != pVMessagesSendCodeResponse.codeLength) {
            return false;
        }
        if (!LandingUtils.equalsNullSafe(retryOptions, pVMessagesSendCodeResponse.retryOptions)) {
            return false;
        }
        if (!LandingUtils.equalsNullSafe(animation, pVMessagesSendCodeResponse.animation)) {
            return false;
        }
        return true;
    }

    @Override
    public void writeToParcel(final Parcel out, final int flags) {
        LandingUtils.checkParameterNotNull(out, "out");
        // The parcel layout is the channel name string, the code length int, one retry int and one
        // duration int. A reader must follow that same order.
        out.writeString(channel.name());
        out.writeInt(codeLength);
        retryOptions.writeToParcel(out, flags);
        animation.writeToParcel(out, flags);
    }
}
