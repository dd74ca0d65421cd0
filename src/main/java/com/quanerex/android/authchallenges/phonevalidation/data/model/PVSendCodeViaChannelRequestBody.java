/*
 * Request body that pairs a code channel with a request context, mapped by Gson to the JSON keys
 * channel and context. It is parceled as the channel's constant name followed by the context's own
 * fields.
 */
package com.quanerex.android.authchallenges.phonevalidation.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

@Model
public final class PVSendCodeViaChannelRequestBody implements Parcelable {

    @SerializedName("channel")
    private final PVCodeChannelType channel;
    @SerializedName("context")
    private final PVRequestContext context;

    public static final Parcelable.Creator<PVSendCodeViaChannelRequestBody> CREATOR = new PVParcelCreator(1);

    public PVSendCodeViaChannelRequestBody(PVCodeChannelType channel, PVRequestContext context) {
        LandingUtils.checkParameterNotNull(channel, "channel");
        LandingUtils.checkParameterNotNull(context, "context");
        this.channel = channel;
        this.context = context;
    }

    public String toString() {
        return "PVSendCodeViaChannelRequestBody(channel=" + this.channel + ", context=" + this.context + ')';
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        LandingUtils.checkParameterNotNull(dest, "out");
        // The enum is parceled through name(), so renaming a constant makes valueOf fail on
        // parcels written with the old name.
        dest.writeString(this.channel.name());
        // The context writes inline, with no length or null marker, so the reader must read it
        // right after the channel string, as ModelParcelCreator case 1 does.
        this.context.writeToParcel(dest, flags);
    }

    public int hashCode() {
        return (this.channel.hashCode() * 31) + this.context.hashCode();
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PVSendCodeViaChannelRequestBody)) {
            return false;
        }
        PVSendCodeViaChannelRequestBody rhs = (PVSendCodeViaChannelRequestBody) other;
        // Enum constants are singletons, so an identity comparison is enough for the channel.
        if (this.channel != rhs.channel) {
            return false;
        }
        if (!LandingUtils.equalsNullSafe(this.context, rhs.context)) {
            return false;
        }
        return true;
    }
}
