/*
 * An action named change_enable_status whose payload is a ChangeEnableStatusActionValue. It fills
 * the public id and value fields inherited from OnEventActionDTO directly from a Parcel and writes
 * them back in the same order, id then value. NAME is the key that OnEventActionDTO pairs with
 * this class in its SubType list.
 */
package com.tortadex.driver.model.components.event.actions;

import android.os.Parcel;

import com.quanerex.android.commons.serialization.annotations.Model;

@Model
public class ChangeEnableStatusAction extends OnEventActionDTO<ChangeEnableStatusActionValue> {

    public static final String NAME = "change_enable_status";

    public static final Creator<ChangeEnableStatusAction> CREATOR = new Creator<ChangeEnableStatusAction>() {
        @Override
        public ChangeEnableStatusAction createFromParcel(final Parcel in) {
            return new ChangeEnableStatusAction(in);
        }

        @Override
        public ChangeEnableStatusAction[] newArray(final int size) {
            return new ChangeEnableStatusAction[size];
        }
    };

    public ChangeEnableStatusAction(final Parcel in) {
        this.id = in.readString();
        this.value = in.readParcelable(ChangeEnableStatusActionValue.class.getClassLoader());
    }

    @Override
    public void writeToParcel(final Parcel dest, int flags) {
        dest.writeString(id);
        // writeParcelable stores the value's class name before its fields, which lets the
        // constructor's readParcelable rebuild it.
        dest.writeParcelable(value, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
