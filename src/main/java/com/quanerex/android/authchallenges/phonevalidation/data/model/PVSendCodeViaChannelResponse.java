/*
 * Response holding a selected channel, a list of available channels and a code length, read by
 * Gson from the keys channel, availables_channels and code_length. Its parcel layout is the
 * channel name, the channel count, each channel name, then the length. ModelParcelCreator case 2
 * reads it back in that order.
 */
package com.quanerex.android.authchallenges.phonevalidation.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.List;

@Model
public final class PVSendCodeViaChannelResponse implements Parcelable {

    @SerializedName("channel")
    private final PVCodeChannelType channel;
    @SerializedName("availables_channels")
    private final List<PVCodeChannelType> availableChannels;
    @SerializedName("code_length")
    private final int codeLenght;

    public static final Parcelable.Creator<PVSendCodeViaChannelResponse> CREATOR = new PVParcelCreator(2);

    public PVSendCodeViaChannelResponse(PVCodeChannelType channel, List<? extends PVCodeChannelType> availableChannels, int codeLenght) {
        LandingUtils.checkParameterNotNull(channel, "channel");
        LandingUtils.checkParameterNotNull(availableChannels, "availableChannels");
        this.channel = channel;
        // Keeps the caller's list itself, not a copy, so later changes to that list show through
        // this object; the cast only narrows the wildcard type.
        this.availableChannels = (List<PVCodeChannelType>) availableChannels;
        this.codeLenght = codeLenght;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        LandingUtils.checkParameterNotNull(dest, "out");
        dest.writeString(this.channel.name());
        // The count goes first so the reader can size the list and loop. A list of two channels
        // writes 2, then two names, then codeLenght.
        dest.writeInt(this.availableChannels.size());
        for (PVCodeChannelType channelType : this.availableChannels) {
            dest.writeString(channelType.name());
        }
        dest.writeInt(this.codeLenght);
    }

    public String toString() {
        return "PVSendCodeViaChannelResponse(channel=" + this.channel + ", availableChannels=" + this.availableChannels + ", codeLenght=" + this.codeLenght + ')';
    }

    public int hashCode() {
        // For channel hash c, list hash l and a length of 6, the result is (c*31 + l)*31 + 6.
        return (((this.channel.hashCode() * 31) + this.availableChannels.hashCode()) * 31) + this.codeLenght;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PVSendCodeViaChannelResponse)) {
            return false;
        }
        PVSendCodeViaChannelResponse rhs = (PVSendCodeViaChannelResponse) other;
        if (this.channel != rhs.channel) {
            return false;
        }
        if (!LandingUtils.equalsNullSafe(this.availableChannels, rhs.availableChannels)) {
            return false;
        }
        return this.codeLenght == rhs.codeLenght;
    }
}
