/*
 * Holds a response record made of the offered code channels, an id, a phone, a status string, an
 * optional suggested channel and a list of per-channel message settings. Gson builds it through
 * PVCreatedNewResponseDeserializer, named by @JsonAdapter, and Android passes it between
 * components as a Parcelable. CREATOR rebuilds it from what writeToParcel writes. The nested
 * PVPhone and PVMessagesSendCodeResponse values write their own fields into the same parcel, so
 * the layout is this object's fields with theirs placed inline in declaration order.
 * suggestedChannel is the one field the constructor does not check for null, and equals, hashCode
 * and the parcel form each handle that case on its own.
 */
package com.quanerex.android.authchallenges.phonevalidation.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.camera.core.processing.i;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.maps.android.clustering.c;
import com.quanerex.android.authchallenges.phonevalidation.data.deserializer.PVCreatedNewResponseDeserializer;
import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.Iterator;
import java.util.List;

import unnamed.CameraOptionsHelper;

@Model
@JsonAdapter(PVCreatedNewResponseDeserializer.class)
public final class PVCreatedNewResponse implements Parcelable {

    @SerializedName("available_channels")
    private final List<PVCodeChannelType> availableChannels;

    @SerializedName("id")
    private final String id;

    @SerializedName("phone")
    private final PVPhone phone;

    @SerializedName("status")
    private final String status;

    @SerializedName("suggested_channel")
    private final PVCodeChannelType suggestedChannel;

    @SerializedName("messages")
    private final List<PVMessagesSendCodeResponse> messages;

    /**
     * availableChannels, id, phone, status and messages go through the not-null check by name, and
     * hashCode later calls them without a guard. A null suggestedChannel is kept and means no
     * suggestion. The cast only changes the static type, so the caller's list object is stored as
     * it is.
     */
    public PVCreatedNewResponse(final List<? extends PVCodeChannelType> availableChannels, final String id, final PVPhone phone, final String status, final PVCodeChannelType suggestedChannel, final List<PVMessagesSendCodeResponse> messages) {
        LandingUtils.checkParameterNotNull(availableChannels, "availableChannels");
        LandingUtils.checkParameterNotNull(id, "id");
        LandingUtils.checkParameterNotNull(phone, "phone");
        LandingUtils.checkParameterNotNull(status, "status");
        LandingUtils.checkParameterNotNull(messages, "messages");
        this.availableChannels = (List<PVCodeChannelType>) availableChannels;
        this.id = id;
        this.phone = phone;
        this.status = status;
        this.suggestedChannel = suggestedChannel;
        this.messages = messages;
    }

    @Override
    public int hashCode() {
        // Starts from availableChannels.hashCode() times 31 and works through id, phone and status
        // in declaration order, so swapping values between fields generally changes the result.
        int result = i.c(status, (phone.hashCode() + i.c(id, availableChannels.hashCode() * 31, 31)) * 31, 31);
        // A null suggestedChannel adds 0, which agrees with equals, where two null suggestions
        // count as equal.
        result = (result + (suggestedChannel == null ? 0 : suggestedChannel.hashCode())) * 31;
        return messages.hashCode() + result;
    }

    @Override
    public String toString() {
        // Lists every field after its name, and the phone part comes from PVPhone.toString, so the
        // text includes the full number and its formatted forms.
        StringBuilder builder = CameraOptionsHelper.createStringBuilder("PVCreatedNewResponse(availableChannels=");
        builder.append(availableChannels);
        builder.append(", id=");
        builder.append(id);
        builder.append(", phone=");
        builder.append(phone);
        builder.append(", status=");
        builder.append(status);
        builder.append(", suggestedChannel=");
        builder.append(suggestedChannel);
        builder.append(", messages=");
        return i.o(builder, messages, ')');
    }

    public final String getId() {
        return id;
    }

    public final List getMessages() {
        return messages;
    }

    public final PVPhone getPhone() {
        return phone;
    }

    /**
     * Must read the fields back in exactly the order writeToParcel writes them, including the
     * presence int before the suggested channel.
     */
    public static final Creator<PVCreatedNewResponse> CREATOR = new PVParcelCreator(21);

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PVCreatedNewResponse)) {
            return false;
        }
        PVCreatedNewResponse pVCreatedNewResponse = (PVCreatedNewResponse) other;
        if (!LandingUtils.equalsNullSafe(availableChannels, pVCreatedNewResponse.availableChannels)) {
            return false;
        }
        if (!LandingUtils.equalsNullSafe(id, pVCreatedNewResponse.id)) {
            return false;
        }
        if (!LandingUtils.equalsNullSafe(phone, pVCreatedNewResponse.phone)) {
            return false;
        }
        if (!LandingUtils.equalsNullSafe(status, pVCreatedNewResponse.status)) {
            return false;
        }
        // The suggested channel is compared by reference, unlike the other fields. Two nulls are
        // equal, and a non-null value matches only the same instance.
        if (suggestedChannel != pVCreatedNewResponse.suggestedChannel) {
            return false;
        }
        if (!LandingUtils.equalsNullSafe(messages, pVCreatedNewResponse.messages)) {
            return false;
        }
        return true;
    }

    @Override
    public void writeToParcel(final Parcel out, final int flags) {
        LandingUtils.checkParameterNotNull(out, "out");
        // Each channel goes into the parcel as its name() string, so reading it back means looking
        // the name up again. The iterator comes from this call, which is also handed the parcel.
        Iterator channelIterator = c.k(availableChannels, out);
        while (channelIterator.hasNext()) {
            out.writeString(((PVCodeChannelType) channelIterator.next()).name());
        }
        // After the channels the order is id, the phone's own fields, status, the suggestion
        // marker and then the messages. Reordering these writes without changing the reader shifts
        // every later field.
        out.writeString(id);
        phone.writeToParcel(out, flags);
        out.writeString(status);
        PVCodeChannelType channel = suggestedChannel;
        // Presence marker: a missing suggestion writes only the int 0, and a present one writes 1
        // followed by its name. A null suggestion therefore adds one int, and a present one adds
        // an int and a string.
        if (channel == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeString(channel.name());
        }
        // Each message writes its own fields inline, one after another, with the same flags passed
        // through.
        Iterator messageIterator = c.k(messages, out);
        while (messageIterator.hasNext()) {
            ((PVMessagesSendCodeResponse) messageIterator.next()).writeToParcel(out, flags);
        }
    }
}
