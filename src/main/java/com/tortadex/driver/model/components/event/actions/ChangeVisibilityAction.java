/*
 * An action named change_visibility that carries a ChangeVisibilityActionValue. Like the other
 * action subclasses, it fills the inherited public id and value fields itself, because the
 * abstract base has no Parcel constructor. It writes id and then value, so the Parcel constructor
 * reads them back from the same positions.
 */
package com.tortadex.driver.model.components.event.actions;

import android.os.Parcel;

import com.quanerex.android.commons.serialization.annotations.Model;

@Model
public class ChangeVisibilityAction extends OnEventActionDTO<ChangeVisibilityActionValue> {

    public static final String NAME = "change_visibility";

    public static final Creator<ChangeVisibilityAction> CREATOR = new Creator<ChangeVisibilityAction>() {
        @Override
        public ChangeVisibilityAction createFromParcel(final Parcel in) {
            return new ChangeVisibilityAction(in);
        }

        @Override
        public ChangeVisibilityAction[] newArray(final int size) {
            return new ChangeVisibilityAction[size];
        }
    };

    public ChangeVisibilityAction(final Parcel in) {
        this.id = in.readString();
        this.value = in.readParcelable(ChangeVisibilityActionValue.class.getClassLoader());
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(id);
        // flags is passed through so the nested value is written with the same write context.
        dest.writeParcelable(value, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
