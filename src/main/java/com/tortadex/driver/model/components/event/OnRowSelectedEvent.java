/*
 * Wraps the identifier of a selected row as a Parcelable event. The constructor passes selectedRow
 * through LandingUtils.checkParameterNotNull before storing it. The named Creator rebuilds an
 * event by reading one string and handing it to that same constructor, so events restored from a
 * parcel go through the same check as events built directly.
 */
package com.tortadex.driver.model.components.event;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class OnRowSelectedEvent implements Parcelable {

    public static final Parcelable.Creator<OnRowSelectedEvent> CREATOR = new OnRowSelectedEvent.Creator();
    private final String selectedRow;

    public OnRowSelectedEvent(final String selectedRow) {
        LandingUtils.checkParameterNotNull(selectedRow, "selectedRow");
        this.selectedRow = selectedRow;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public final String getSelectedRow() {
        return this.selectedRow;
    }

    @Override
    public void writeToParcel(final Parcel out, final int flags) {
        LandingUtils.checkParameterNotNull(out, "out");
        out.writeString(this.selectedRow);
    }

    /**
     * A named nested class instead of an anonymous one. CREATOR holds the single instance that the
     * Parcelable machinery looks up.
     */
    public static final class Creator implements Parcelable.Creator<OnRowSelectedEvent> {

        @Override
        public final OnRowSelectedEvent createFromParcel(final Parcel parcel) {
            LandingUtils.checkParameterNotNull(parcel, "parcel");
            return new OnRowSelectedEvent(parcel.readString());
        }

        @Override
        public final OnRowSelectedEvent[] newArray(final int size) {
            return new OnRowSelectedEvent[size];
        }
    }
}
