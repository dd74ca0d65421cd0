/*
 * Represents one notification entry as returned by the newsgroup endpoints. The server's
 * content_data stays a raw JSON tree until getData parses it into the subclass registered for the
 * entry's type, and the parsed result is cached. Identity rests only on newsgroupId, so equals and
 * hashCode treat two entries with the same id as the same notification whatever their watched or
 * dirty flags. Parceling writes the parsed content, not the raw JSON, so it triggers parsing
 * first.
 */
package com.quanerex.notificationcenter.mvp.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.bugsnag.android.d;
import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;
import com.quanerex.android.commons.serialization.GsonParser;
import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.notificationcenter.NotifCenterParcelCreator;

import java.util.HashMap;
import java.util.Map;

import unnamed.CameraOptionsHelper;

@Model
public class NotifDto implements Parcelable {

    public static final Parcelable.Creator<com.quanerex.notificationcenter.mvp.model.NotifDto> CREATOR = new NotifCenterParcelCreator(22);
    @SerializedName("deeplink")
    private String deeplink;
    /**
     * Parsed form of contentDataRaw; it is null until getData succeeds, and it is the only content
     * carried through a Parcel.
     */
    private NotifAbstractContentData data;
    @SerializedName("content_data")
    private JsonElement contentDataRaw;
    @SerializedName("dirty")
    private boolean dirty;
    @SerializedName("is_final")
    private boolean isFinal;
    @SerializedName("newsgroup_id")
    private String newsgroupId;
    @SerializedName("real_time_tracking_event")
    private boolean realTimeTrackingEvent;
    @SerializedName("track")
    private Map<String, Object> track = null;
    @SerializedName("type")
    private String type;
    @SerializedName("watched")
    private boolean watched;

    public NotifDto() {
    }

    public NotifDto(Parcel in) {
        type = in.readString();
        newsgroupId = in.readString();
        deeplink = in.readString();
        watched = in.readByte() != 0;
        dirty = in.readByte() != 0;
        isFinal = in.readByte() != 0;
        data = in.readParcelable(NotifAbstractContentData.class.getClassLoader());
        // A size of 0 leaves track null; otherwise each entry is read as a key string followed by
        // a value string.
        int trackSize = in.readInt();
        if (trackSize > 0) {
            track = new HashMap<>(trackSize);
            for (int index = 0; index < trackSize; index++) {
                track.put(in.readString(), in.readString());
            }
        }
        realTimeTrackingEvent = in.readByte() != 0;
    }

    // Lazily parses the raw content into the class registered for its type.
    public final NotifAbstractContentData getData() {
        // Returns null without caching when there is no raw content or type has no registered
        // class, so later calls try again; once parsed, data skips any further parsing.
        if (data == null && contentDataRaw != null) {
            if (NotifAbstractContentData.getContentClass(type) != null) {
                data = (NotifAbstractContentData) GsonParser.getInstance().fromJsonTree(contentDataRaw, NotifAbstractContentData.getContentClass(type));
            }
        }
        return data;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null) {
            // Requires exactly the same class, so an instance of a subclass never equals a plain
            // NotifDto.
            if (getClass() == obj.getClass()) {
                com.quanerex.notificationcenter.mvp.model.NotifDto notifDto = (com.quanerex.notificationcenter.mvp.model.NotifDto) obj;
                String str = this.newsgroupId;
                // Compares only newsgroupId; two entries that both lack an id count as equal.
                return str == null ? notifDto.newsgroupId == null : str.equals(notifDto.newsgroupId);
            }
        }
        return false;
    }

    public final String getDeeplink() {
        return this.deeplink;
    }

    public final String getNewsgroupId() {
        return this.newsgroupId;
    }

    public final Map getTrack() {
        return this.track;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final int hashCode() {
        // Matches equals: hashes only newsgroupId, and gives 0 when it is null.
        return this.newsgroupId != null ? this.newsgroupId.hashCode() : 0;
    }

    public final boolean isDirty() {
        return this.dirty;
    }

    public final boolean isFinal() {
        return this.isFinal;
    }

    public final boolean isRealTimeTrackingEvent() {
        return this.realTimeTrackingEvent;
    }

    public final boolean isWatched() {
        return this.watched;
    }

    public final void setDirty(boolean flag) {
        this.dirty = flag;
    }

    public final void markAsWatched() {
        this.watched = true;
    }

    @Override
    public String toString() {
        final StringBuilder sb = CameraOptionsHelper.createStringBuilder("NotifDto{type='");
        d.w(sb, this.type, '\'', ", newsgroupId='");
        d.w(sb, this.newsgroupId, '\'', ", deeplink='");
        d.w(sb, this.deeplink, '\'', ", watched=");
        sb.append(this.watched);
        sb.append(", dirty=").append(this.dirty);
        sb.append(", isFinal=").append(this.isFinal);
        sb.append(", contentData=").append(this.data);
        sb.append(", track=");
        return d.m(sb, this.track, '}');
    }

    @Override
    public final void writeToParcel(Parcel dest, int i) {
        // Parses the raw content first, because contentDataRaw itself is not written and would
        // otherwise be lost.
        if (this.data == null) {
            getData();
        }
        // The order type, id, deeplink, three flag bytes, data, track, tracking flag must match
        // the Parcel constructor.
        dest.writeString(this.type);
        dest.writeString(this.newsgroupId);
        dest.writeString(this.deeplink);
        dest.writeByte((byte) (this.watched ? 1 : 0));
        dest.writeByte((byte) (this.dirty ? 1 : 0));
        dest.writeByte((byte) (this.isFinal ? 1 : 0));
        dest.writeParcelable(this.data, i);
        if (this.track != null) {
            dest.writeInt(this.track.size());
            for (Map.Entry entry : this.track.entrySet()) {
                dest.writeString((String) entry.getKey());
                dest.writeString(entry.getValue() == null ? null : entry.getValue().toString());
            }
        } else {
            // The reader always expects a size before the tracking flag.
            dest.writeInt(0);
        }
        dest.writeByte((byte) (this.realTimeTrackingEvent ? 1 : 0));
    }
}
