/*
 * Fallback action, named as the default implementation in OnEventActionDTO, that holds an id and a
 * plain OnEventActionValueDTO. It parcels id and then value like the other action types, so an
 * action with an unrecognised id can still be passed along in a Parcel.
 */
package com.tortadex.driver.model.components.event.actions;

import android.os.Parcel;

import com.quanerex.android.commons.serialization.annotations.Model;

@Model
public class UnknownEventAction extends OnEventActionDTO<OnEventActionValueDTO> {

    public static final Creator<UnknownEventAction> CREATOR = new Creator<UnknownEventAction>() {
        @Override
        public UnknownEventAction createFromParcel(final Parcel in) {
            return new UnknownEventAction(in);
        }

        @Override
        public UnknownEventAction[] newArray(final int size) {
            return new UnknownEventAction[size];
        }
    };

    public UnknownEventAction(final Parcel in) {
        this.id = in.readString();
        // The class name stored in the parcel decides the concrete value type. The base loader is
        // used because no narrower payload type is known here.
        this.value = in.readParcelable(OnEventActionValueDTO.class.getClassLoader());
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(id);
        dest.writeParcelable(value, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
