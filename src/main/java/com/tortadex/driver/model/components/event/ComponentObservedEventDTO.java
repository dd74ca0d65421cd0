/*
 * Carries an event that a component observes: an id string plus the action to run, and moves both
 * across Android Parcels. writeToParcel and the Parcel constructor must keep the same order, id
 * first and then action, because Parcel reads are positional. The action is written with
 * writeParcelable, which records its concrete class, so reading it back restores whichever
 * OnEventActionDTO subclass was stored.
 */
package com.tortadex.driver.model.components.event;

import android.os.Parcel;
import android.os.Parcelable;

import com.tortadex.driver.model.components.event.actions.OnEventActionDTO;
import com.quanerex.android.commons.serialization.annotations.Model;

@Model
public class ComponentObservedEventDTO implements Parcelable {

    public static final Creator<ComponentObservedEventDTO> CREATOR = new Creator<ComponentObservedEventDTO>() {
        @Override
        public ComponentObservedEventDTO createFromParcel(final Parcel in) {
            return new ComponentObservedEventDTO(in);
        }

        @Override
        public ComponentObservedEventDTO[] newArray(final int size) {
            return new ComponentObservedEventDTO[size];
        }
    };
    private final String id;
    private final OnEventActionDTO action;

    public ComponentObservedEventDTO(final String id, final OnEventActionDTO action) {
        this.id = id;
        this.action = action;
    }

    @Override
    public String toString() {
        return "ComponentObservedEventDTO{" +
            "id='" + id + '\'' +
            ", action='" + action + '\'' +
            '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(id);
        dest.writeParcelable(action, flags);
    }

    public ComponentObservedEventDTO(final Parcel in) {
        id = in.readString();
        // The loader is used to resolve the class name stored in the parcel, and that subclass's
        // CREATOR builds the action. A null action that was written comes back as null.
        action = in.readParcelable(OnEventActionDTO.class.getClassLoader());
    }

    public OnEventActionDTO getAction() {
        return action;
    }

    public String getId() {
        return id;
    }
}
