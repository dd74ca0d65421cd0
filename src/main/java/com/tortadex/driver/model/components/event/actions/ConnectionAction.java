/*
 * A connection action, registered under the name continue, whose payload is a
 * ConnectionActionValue. It sets the inherited id and value from a Parcel and writes them back in
 * the same order.
 */
package com.tortadex.driver.model.components.event.actions;

import android.os.Parcel;

import com.quanerex.android.commons.serialization.annotations.Model;

@Model
public class ConnectionAction extends OnEventActionDTO<ConnectionActionValue> {

    public static final String NAME_CONTINUE = "continue";

    public static final Creator<ConnectionAction> CREATOR = new Creator<ConnectionAction>() {
        @Override
        public ConnectionAction createFromParcel(final Parcel in) {
            return new ConnectionAction(in);
        }

        @Override
        public ConnectionAction[] newArray(final int size) {
            return new ConnectionAction[size];
        }
    };

    public ConnectionAction(final Parcel in) {
        id = in.readString();
        // Reading through ConnectionActionValue's loader lets the class name stored in the parcel
        // resolve to the value type and its CREATOR. A null value that was written comes back as
        // null.
        value = in.readParcelable(ConnectionActionValue.class.getClassLoader());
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
