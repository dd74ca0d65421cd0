/*
 * Content for one onboarding screen: id, title, subtitle, image id, action label, the events it
 * observes, and tracking data. The parcel layout is five strings, then a count of events followed
 * by each event, then tracks. A null list and an empty list are both written as count 0. The
 * constructor assigns the list only when the count is positive, so both come back as null after a
 * round trip.
 */
package com.tortadex.driver.model.step;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.tortadex.driver.model.components.event.ComponentObservedEventDTO;
import com.tortadex.driver.model.tracks.TrackDTO;
import com.quanerex.android.commons.serialization.annotations.Model;

import java.util.ArrayList;
import java.util.List;

@Model
public class OnboardingDTO implements Parcelable {
    private final String id;
    private final String title;
    private final String subtitle;
    private final String imageId;
    private final String actionLabel;
    @SerializedName("on_event")
    private List<ComponentObservedEventDTO> observedEvent;
    private final TrackDTO tracks;

    public OnboardingDTO(final Parcel in) {
        id = in.readString();
        title = in.readString();
        subtitle = in.readString();
        imageId = in.readString();
        actionLabel = in.readString();
        // The count written by writeToParcel; at 0 the field stays null.
        final int count = in.readInt();
        if (count > 0) {
            // Sized to the count, so the list never grows while the events are read.
            final List<ComponentObservedEventDTO> observedEventDTOS = new ArrayList<>(count);
            for (int i = 0; i < count; i++) {
                // Each element was written with writeParcelable, so it is read back by its stored
                // class name rather than through a CREATOR.
                observedEventDTOS.add(in.readParcelable(ComponentObservedEventDTO.class.getClassLoader()));
            }
            this.observedEvent = observedEventDTOS;
        }
        // Tracks come last, after the event list, just as writeToParcel writes them.
        tracks = in.readParcelable(TrackDTO.class.getClassLoader());
    }

    @Override
    public String toString() {
        return "Onboarding{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", subtitle='" + subtitle + '\'' +
                ", imageId='" + imageId + '\'' +
                ", actionLabel='" + actionLabel + '\'' +
                ", tracks='" + tracks + '\'' +
                ", observedEvent=" + observedEvent +
                '}';
    }

    public String getActionLabel() {
        return actionLabel;
    }

    public String getId() {
        return id;
    }

    public String getImageId() {
        return imageId;
    }

    public List<ComponentObservedEventDTO> getObservedEvent() {
        return observedEvent;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public TrackDTO getTracks() {
        return tracks;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(subtitle);
        dest.writeString(imageId);
        dest.writeString(actionLabel);
        // Read through the getter once, so the null check and the loop use the same reference.
        final List<ComponentObservedEventDTO> observedEventList = getObservedEvent();
        // A null list is written as 0, so no elements follow it.
        dest.writeInt(observedEventList == null ? 0 : observedEventList.size());
        if (observedEventList != null) {
            for (final ComponentObservedEventDTO item : observedEventList) {
                dest.writeParcelable(item, flags);
            }
        }
        // The last value in the parcel.
        dest.writeParcelable(tracks, flags);
    }

    public static final Parcelable.Creator<OnboardingDTO> CREATOR = new Parcelable.Creator<OnboardingDTO>() {
        @Override
        public OnboardingDTO createFromParcel(final Parcel in) {
            return new OnboardingDTO(in);
        }

        @Override
        public OnboardingDTO[] newArray(final int size) {
            return new OnboardingDTO[size];
        }
    };
}
