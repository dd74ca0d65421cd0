/*
 * Holds a progress indicator's id, current and total counts, a hidden flag and a description, and
 * moves them through a Parcel. A Parcel has no field names, so writeToParcel and the Parcel
 * constructor must handle the five values in the same order. CREATOR rebuilds instances from the
 * Parcel.
 */
package com.quanerex.android.remedy.unified_onboarding.dtos;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanerex.android.commons.serialization.annotations.Model;

@Model
public class Progress implements Parcelable {

    private static final String TOTAL = "total";
    private static final String CURRENT = "current";

    public final String id;

    public final int current;

    public final int total;

    public final boolean hidden;

    public final String description;

    public Progress(final Parcel in) {
        id = in.readString();
        current = in.readInt();
        total = in.readInt();
        // The flag travels as an int: writeToParcel stores 1 for true and 0 for false, and only 1
        // reads back as true.
        hidden = in.readInt() == 1;
        description = in.readString();
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("Progress{");
        sb.append("id='").append(id).append('\'');
        sb.append(", current='").append(current).append('\'');
        sb.append(", total='").append(total).append('\'');
        sb.append(", hidden='").append(hidden).append('\'');
        sb.append(", description='").append(description).append('\'');
        sb.append('}');
        return sb.toString();
    }

    @Override
    public final void writeToParcel(final Parcel dest, final int flags) {
        // This order mirrors the Parcel constructor: id, current, total, hidden, description.
        dest.writeString(id);
        dest.writeInt(current);
        dest.writeInt(total);
        dest.writeInt(hidden ? 1 : 0);
        dest.writeString(description);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    public static final Creator<Progress> CREATOR = new Creator<Progress>() {
        @Override
        public Progress createFromParcel(final Parcel in) {
            return new Progress(in);
        }

        @Override
        public Progress[] newArray(final int size) {
            return new Progress[size];
        }
    };
}
