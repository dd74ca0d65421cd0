/*
 * Payload for the enable-status action: a nullable Boolean placed after the base value's empty
 * parcel section. Both the Parcel constructor and writeToParcel handle the parent part first and
 * the flag second, which keeps reads and writes aligned.
 */
package com.tortadex.driver.model.components.event.actions;

import android.os.Parcel;

import com.quanerex.android.commons.serialization.annotations.Model;

@Model
public class ChangeEnableStatusActionValue extends OnEventActionValueDTO {

    public static final Creator<ChangeEnableStatusActionValue> CREATOR = new Creator<ChangeEnableStatusActionValue>() {
        @Override
        public ChangeEnableStatusActionValue createFromParcel(final Parcel in) {
            return new ChangeEnableStatusActionValue(in);
        }

        @Override
        public ChangeEnableStatusActionValue[] newArray(final int size) {
            return new ChangeEnableStatusActionValue[size];
        }
    };
    private final Boolean enable;

    public ChangeEnableStatusActionValue(final Parcel in) {
        super(in);
        // readValue and writeValue carry a type tag, so a null flag survives the round trip
        // instead of becoming false.
        this.enable = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    @Override
    public String toString() {
        return "ChangeEnableStatusActionValue{" +
            "enable=" + enable +
            '}';
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        super.writeToParcel(dest, flags);
        dest.writeValue(this.enable);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Treats a missing flag as disabled: null gives false, TRUE gives true and FALSE gives false.
     */
    public boolean isEnable() {
        return enable != null && enable;
    }
}
