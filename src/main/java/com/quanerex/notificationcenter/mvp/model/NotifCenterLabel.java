/*
 * Parcelable text label with a line count that defaults to one line when none is given.
 */
package com.quanerex.notificationcenter.mvp.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.notificationcenter.NotifCenterParcelCreator;

@Model
public class NotifCenterLabel implements Parcelable {

    public static final Parcelable.Creator<NotifCenterLabel> CREATOR = new NotifCenterParcelCreator(21);
    /**
     * Stays 1 for the no-argument and single-argument constructors unless a deserializer
     * overwrites it.
     */
    private int lines = 1;
    private String value;

    public NotifCenterLabel() {
    }

    public NotifCenterLabel(String value, int lines) {
        this.value = value;
        this.lines = lines;
    }

    public NotifCenterLabel(String value) {
        this(value, 1);
    }

    /**
     * Reads value then lines, matching writeToParcel; the default of 1 is replaced by whatever was
     * written.
     */
    public NotifCenterLabel(Parcel in) {
        value = in.readString();
        lines = in.readInt();
    }

    public final int getLines() {
        return lines;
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
        dest.writeInt(lines);
    }
}
