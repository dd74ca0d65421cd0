/*
 * Parcelable image reference: an image value with an optional deeplink, written and read as value
 * then deeplink.
 */
package com.quanerex.notificationcenter.mvp.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.notificationcenter.NotifCenterParcelCreator;

@Model
public class Picture implements Parcelable {

    public static final Parcelable.Creator<Picture> CREATOR = new NotifCenterParcelCreator(23);
    private String deeplink;
    private String value;

    public Picture() {
    }

    /**
     * Leaves deeplink null, which writeToParcel and the Parcel constructor carry through as null.
     */
    public Picture(String value) {
        this.value = value;
    }

    public Picture(String value, String deeplink) {
        this.value = value;
        this.deeplink = deeplink;
    }

    /**
     * Reads value before deeplink; swapping the order on either side would swap the two strings
     * when unparceling.
     */
    public Picture(Parcel in) {
        value = in.readString();
        deeplink = in.readString();
    }

    public final String getDeeplink() {
        return deeplink;
    }

    public final String getValue() {
        return value;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int i) {
        dest.writeString(value);
        dest.writeString(deeplink);
    }
}
