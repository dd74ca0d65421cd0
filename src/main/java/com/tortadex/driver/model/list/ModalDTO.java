/*
 * Parcelable description of a modal: its id, the events it observes, one event it posts, tracking
 * data, components keyed by name with a separate order list, and three flags. The parcel
 * constructor and writeToParcel must keep exactly the same field order. The components map is
 * encoded by hand as a count followed by key/value pairs. CREATOR rebuilds instances from that
 * layout.
 */
package com.tortadex.driver.model.list;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.tortadex.driver.model.components.event.ComponentObservedEventDTO;
import com.tortadex.driver.model.components.event.ComponentPostedEventDTO;
import com.tortadex.driver.model.step.ComponentDTO;
import com.tortadex.driver.model.tracks.TrackDTO;
import com.tortadex.driver.util.MeliParcelable;
import com.quanerex.android.commons.serialization.annotations.Model;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Model
public class ModalDTO implements MeliParcelable {

    public static final Parcelable.Creator<ModalDTO> CREATOR = new Parcelable.Creator<ModalDTO>() {
        @Override
        public ModalDTO createFromParcel(Parcel in) {
            return new ModalDTO(in);
        }

        @Override
        public ModalDTO[] newArray(int size) {
            return new ModalDTO[size];
        }
    };

    /**
     * JSON key "on_event" holds the list of events this modal reacts to.
     */
    @SerializedName("on_event")
    private final List<ComponentObservedEventDTO> observedEvent;

    /**
     * JSON key "event" holds the single event this modal posts.
     */
    @SerializedName("event")
    private final ComponentPostedEventDTO eventToPost;

    private final TrackDTO tracks;

    private final Map<String, ComponentDTO> components;

    /**
     * Keys of the components in display order. A HashMap built on unparcel does not keep insertion
     * order, so this list carries the order.
     */
    private final List<String> componentOrder;

    private final boolean shouldDismissOnActionPress;

    private final boolean blocking;

    private final boolean showOneTime;

    private final String id;

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Changing one side without
     * the other shifts every later read.
     */
    public ModalDTO(final Parcel parcel) {
        id = parcel.readString();
        observedEvent = parcel.createTypedArrayList(ComponentObservedEventDTO.CREATOR);
        eventToPost = parcel.readParcelable(ComponentPostedEventDTO.class.getClassLoader());
        tracks = parcel.readParcelable(TrackDTO.class.getClassLoader());
        // A fresh HashMap is always created here, so components is never null after unparcelling,
        // even if it was null when written.
        components = new HashMap<>();
        // For example, a map {a->X, b->Y} is written as 2, "a", X, "b", Y and is read back by two
        // loop passes. A count of 0, written for an empty or null map, skips the loop and leaves
        // the map empty.
        final int componentsSize = parcel.readInt();
        if(componentsSize > 0) {
            for(int i = 0; i < componentsSize; i++) {
                components.put(parcel.readString(), parcel.readParcelable(ComponentDTO.class.getClassLoader()));
            }
        }
        componentOrder = parcel.createStringArrayList();
        // Each boolean travels as one byte, and any non-zero byte reads as true.
        shouldDismissOnActionPress = parcel.readByte() != 0;
        blocking = parcel.readByte() != 0;
        showOneTime = parcel.readByte() != 0;
    }

    @Override
    public String toString() {
        return "ModalDTO{" +
                "id='" + id + '\'' +
                ", observedEvent=" + observedEvent +
                ", eventToPost=" + eventToPost +
                ", tracks=" + tracks +
                ", components=" + components +
                ", componentOrder=" + componentOrder +
                ", shouldDismissOnActionPress=" + shouldDismissOnActionPress +
                ", blocking=" + blocking +
                ", showOneTime=" + showOneTime +
                '}';
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(id);
        parcel.writeTypedList(observedEvent);
        parcel.writeParcelable(eventToPost, i);
        parcel.writeParcelable(tracks, i);
        // A null map writes 0 so that the reader's count stays in step with the pairs that follow.
        parcel.writeInt(components == null ? 0 : components.size());
        if(components != null) {
            // Pairs are written in the map's iteration order. Order is not preserved across a
            // round trip, which is why componentOrder exists.
            for (final Map.Entry<String, ComponentDTO> entry : components.entrySet()) {
                parcel.writeString(entry.getKey());
                parcel.writeParcelable(entry.getValue(), i);
            }
        }
        parcel.writeStringList(componentOrder);
        parcel.writeByte((byte) (shouldDismissOnActionPress ? 1 : 0));
        parcel.writeByte((byte) (blocking ? 1 : 0));
        parcel.writeByte((byte) (showOneTime ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public List<String> getComponentOrder() {
        return componentOrder;
    }

    public Map<String, ComponentDTO> getComponents() {
        return components;
    }

    public ComponentPostedEventDTO getEventToPost() {
        return eventToPost;
    }

    public String getId() {
        return id;
    }

    public List<ComponentObservedEventDTO> getObservedEvent() {
        return observedEvent;
    }

    public TrackDTO getTracks() {
        return tracks;
    }

    public boolean isBlocking() {
        return blocking;
    }

    public boolean isShouldDismissOnActionPress() {
        return shouldDismissOnActionPress;
    }

    public boolean isShowOneTime() {
        return showOneTime;
    }
}
