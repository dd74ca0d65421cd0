/*
 * Holds a posted event as two strings, a type and a value, and parcels them. The only constructor
 * reads from a Parcel, so both fields are fixed when the object is unparceled. The constructor
 * reads them in the same order that writeToParcel writes them.
 */
package com.tortadex.driver.model.components.event;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanerex.android.commons.serialization.annotations.Model;

@Model
public class ComponentPostedEventDTO implements Parcelable {

    public static final Creator<ComponentPostedEventDTO> CREATOR = new Creator<ComponentPostedEventDTO>() {
        @Override
        public ComponentPostedEventDTO createFromParcel(final Parcel in) {
            return new ComponentPostedEventDTO(in);
        }

        @Override
        public ComponentPostedEventDTO[] newArray(final int size) {
            return new ComponentPostedEventDTO[size];
        }
    };

    private final String type;
    private final String value;

    public ComponentPostedEventDTO(final Parcel in) {
        type = in.readString();
        value = in.readString();
    }

    @Override
    public String toString() {
        return "ComponentPostedEventDTO{" +
            "type='" + type + '\'' +
            ", value='" + value + '\'' +
            '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // The order must match the Parcel constructor, type first and then value. Swapping either
        // side would silently exchange the two strings.
        dest.writeString(type);
        dest.writeString(value);
    }

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }
}
