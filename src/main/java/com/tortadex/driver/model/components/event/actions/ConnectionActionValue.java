/*
 * Payload for the connection action: one connection string placed after the base value's parcel
 * section. The Parcel constructor and writeToParcel both handle the superclass part first, so the
 * string sits at the same position on write and on read.
 */
package com.tortadex.driver.model.components.event.actions;

import android.os.Parcel;

import com.quanerex.android.commons.serialization.annotations.Model;

@Model
public class ConnectionActionValue extends OnEventActionValueDTO {

    public static final Creator<ConnectionActionValue> CREATOR = new Creator<ConnectionActionValue>() {
        @Override
        public ConnectionActionValue createFromParcel(final Parcel in) {
            return new ConnectionActionValue(in);
        }

        @Override
        public ConnectionActionValue[] newArray(final int size) {
            return new ConnectionActionValue[size];
        }
    };
    private final String connection;

    public ConnectionActionValue(final Parcel in) {
        super(in);
        this.connection = in.readString();
    }

    @Override
    public String toString() {
        // The connection string is printed without quotes, so a null prints as connection=null.
        return "ConnectionActionValue{" +
            "connection=" + connection +
            '}';
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(connection);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getConnection() {
        return connection;
    }
}
