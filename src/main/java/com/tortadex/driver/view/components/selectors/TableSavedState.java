/*
 * Parcelable view state that stores the tag of the checked radio row alongside the superclass
 * state. RadioTableComponentLayout builds it when saving and reads getTag back when restoring.
 */
package com.tortadex.driver.view.components.selectors;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import androidx.camera.core.processing.i;

import unnamed.CameraOptionsHelper;

public class TableSavedState extends View.BaseSavedState {
    /**
     * Android uses CREATOR to rebuild the state from a Parcel through the Parcel constructor
     * below.
     */
    public static final Parcelable.Creator<TableSavedState> CREATOR = new Parcelable.Creator<TableSavedState>() {
        @Override
        public TableSavedState createFromParcel(Parcel parcel) {
            return new TableSavedState(parcel);
        }

        @Override
        public TableSavedState[] newArray(int size) {
            return new TableSavedState[size];
        }
    };
    private final String tag;

    public TableSavedState(Parcelable parcelable, String tag) {
        super(parcelable);
        this.tag = tag;
    }

    public String getTag() {
        return this.tag;
    }

    @Override
    public String toString() {
        return i.l(CameraOptionsHelper.createStringBuilder("SavedState{tag='"), this.tag, '\'', '}');
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        // The tag is written after the superclass data, and the Parcel constructor reads it back
        // in that same order. A null tag round-trips as null.
        parcel.writeString(this.tag);
    }

    public TableSavedState(Parcel parcel) {
        super(parcel);
        this.tag = parcel.readString();
    }
}
