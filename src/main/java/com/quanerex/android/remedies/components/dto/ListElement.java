/*
 * Abstract base for selectable list entries that hold an index, a text and a selected flag. Only
 * the index is parcelled here, and subclasses write their own fields after calling super.
 */
package com.quanerex.android.remedies.components.dto;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.annotation.KeepName;
import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

@Model
@KeepName
public abstract class ListElement implements Parcelable {
    private int index;
    private boolean selected;
    private String text;

    public ListElement() {
    }

    public ListElement(Parcel parcel) {
        LandingUtils.checkParameterNotNull(parcel, "parcel");
        // The index is first in the parcel, matching writeToParcel, so every subclass field
        // follows it in the stream and subclasses must read theirs after this constructor returns.
        this.index = parcel.readInt();
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    public final boolean getSelected() {
        return this.selected;
    }

    public final String getText() {
        return this.text;
    }

    public final void setSelected(boolean selected) {
        this.selected = selected;
    }

    public final void setText(String text) {
        this.text = text;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        LandingUtils.checkParameterNotNull(parcel, "parcel");
        parcel.writeInt(this.index);
    }
}
