/*
 * Abstract base for a UI component's settings: where its output goes, the connection it follows,
 * the events it listens for and posts, and its alignment, tracking data, margins and
 * free-alignment flag. The two @SerializedName annotations map the JSON keys "on_event" and
 * "event" onto their fields. The Parcel constructor and writeToParcel must handle the fields in
 * the same order. No setters exist, so values come only from construction and are read back
 * through the getters.
 */
package com.tortadex.driver.model.step;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;
import com.tortadex.driver.model.MarginDTO;
import com.tortadex.driver.model.components.event.ComponentObservedEventDTO;
import com.tortadex.driver.model.components.event.ComponentPostedEventDTO;
import com.tortadex.driver.model.tracks.TrackDTO;
import com.tortadex.driver.util.MeliParcelable;
import com.quanerex.android.commons.serialization.annotations.Model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

@Model
public abstract class ComponentDataDTO implements MeliParcelable {

    /**
     * Named values for the alignment string; the field itself is an unchecked String.
     */
    public static final String COMPONENT_ALIGNMENT_CENTER_IN_PARENT = "center_in_parent";
    public static final String COMPONENT_ALIGNMENT_BOTTOM = "bottom";

    private String output;
    private String connection;
    /**
     * Filled from the JSON key "on_event"; it can be null, and getObservedEvent returns this list
     * itself, not a copy.
     */
    @SerializedName("on_event")
    private List<ComponentObservedEventDTO> observedEvent;
    @SerializedName("event")
    private ComponentPostedEventDTO eventToPost;

    private String alignment;
    private TrackDTO tracks;
    private MarginDTO margins;
    private boolean freeAlignment;

    /**
     * SOURCE retention means the annotation is dropped at compile time and has no runtime effect.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface AlignmentType {
    }

    /**
     * Leaves every reference field null and freeAlignment false.
     */
    public ComponentDataDTO() {
    }

    @Override
    public String toString() {
        return "ComponentDataDTO{" +
                "output='" + output + '\'' +
                ", connection='" + connection + '\'' +
                ", observedEvent=" + observedEvent +
                ", eventToPost=" + eventToPost +
                ", alignment='" + alignment + '\'' +
                ", tracks=" + tracks +
                ", margins=" + margins +
                ", freeAlignment=" + freeAlignment +
                '}';
    }

    //region [Parcelable]
    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // The write order here must match the read order in the Parcel constructor; swapping two
        // writes shifts every field read after them.
        dest.writeString(this.output);
        dest.writeString(this.connection);
        // writeTypedList writes -1 for a null list, which createTypedArrayList reads back as null,
        // so null survives the round trip.
        dest.writeTypedList(this.observedEvent);
        // writeParcelable stores the class name before the contents, and a null value reads back
        // as null.
        dest.writeParcelable(this.eventToPost, flags);
        dest.writeString(this.alignment);
        dest.writeParcelable(this.tracks, flags);
        dest.writeParcelable(this.margins, flags);
        // The boolean goes out as one byte, 1 or 0.
        dest.writeByte((byte) (this.freeAlignment ? 1 : 0));
    }

    /**
     * Reads each field in exactly the order writeToParcel writes it.
     */
    public ComponentDataDTO(final Parcel in) {
        this.output = in.readString();
        this.connection = in.readString();
        // Typed lists carry no class names, so the element type's CREATOR rebuilds each entry.
        this.observedEvent = in.createTypedArrayList(ComponentObservedEventDTO.CREATOR);
        // The class loader is used to resolve the class name that writeParcelable stored.
        this.eventToPost = in.readParcelable(ComponentPostedEventDTO.class.getClassLoader());
        this.alignment = in.readString();
        this.tracks = in.readParcelable(TrackDTO.class.getClassLoader());
        this.margins = in.readParcelable(MarginDTO.class.getClassLoader());
        // Any non-zero byte reads as true.
        this.freeAlignment = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }
    //endregion

    public String getAlignment() {
        return alignment;
    }

    public String getConnection() {
        return connection;
    }

    public ComponentPostedEventDTO getEventToPost() {
        return eventToPost;
    }

    public MarginDTO getMargins() {
        return margins;
    }

    public List<ComponentObservedEventDTO> getObservedEvent() {
        return observedEvent;
    }

    public String getOutput() {
        return output;
    }

    public TrackDTO getTracks() {
        return tracks;
    }

    public boolean isFreeAlignment() {
        return freeAlignment;
    }

}
