/*
 * Base payload for event actions, and itself a Parcelable with no fields, so it parcels to
 * nothing. Subclasses call super(in) and super.writeToParcel before they handle their own data.
 * UnknownEventAction uses this type directly as its value.
 */
package com.tortadex.driver.model.components.event.actions;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanerex.android.commons.serialization.annotations.Model;

@Model
public class OnEventActionValueDTO implements Parcelable {

    public static final Creator<OnEventActionValueDTO> CREATOR = new Creator<OnEventActionValueDTO>() {
        @Override
        public OnEventActionValueDTO createFromParcel(final Parcel in) {
            return new OnEventActionValueDTO(in);
        }

        @Override
        public OnEventActionValueDTO[] newArray(final int size) {
            return new OnEventActionValueDTO[size];
        }
    };

    /**
     * Reading nothing leaves the parcel position exactly where each subclass expects its first
     * field.
     */
    public OnEventActionValueDTO(final Parcel in) {
        // This is a generic value with no fields
    }

    @Override
    public String toString() {
        return "OnEventActionValueDTO{}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // This is a generic value with no fields
    }
}
