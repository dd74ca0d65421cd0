/*
 * Parcelable model of a notification action that holds an id, a label and a deeplink, rebuilt from
 * a Parcel through the shared NotifCenterParcelCreator.
 */
package com.quanerex.notificationcenter.mvp.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.notificationcenter.NotifCenterParcelCreator;

@Model
public class Action implements Parcelable {

    public static final Parcelable.Creator<Action> CREATOR = new NotifCenterParcelCreator(19);
    private String deeplink;
    private String id;
    private String label;

    public Action() {
    }

    public Action(Parcel in) {
        // Reads in the order id, label, deeplink, which must match writeToParcel; a mismatch would
        // shift values into the wrong fields.
        id = in.readString();
        label = in.readString();
        deeplink = in.readString();
    }

    public final String getDeeplink() {
        return deeplink;
    }

    public final String getId() {
        return id;
    }

    public final String getLabel() {
        return label;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int i) {
        // Keeps the same order as the Parcel constructor.
        dest.writeString(id);
        dest.writeString(label);
        dest.writeString(deeplink);
    }
}
