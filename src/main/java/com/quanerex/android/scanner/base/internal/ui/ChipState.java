/*
 * Parcelable DynamicMessage that carries an int index and a selected flag, written to a parcel and
 * read back in that order.
 */
package com.quanerex.android.scanner.base.internal.ui;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanerex.android.scanner.base.internal.ParcelableCreators;
import com.quanerex.android.scanner.base.ui.DynamicMessage;

public final class ChipState implements DynamicMessage {

    public static final Parcelable.Creator<ChipState> CREATOR = ParcelableCreators.creatorOf(ChipState.class, ChipState::new);

    public boolean selected;

    public final int index;

    public ChipState(final int index) {
        this.index = index;
        this.selected = false;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(final Parcel parcel, final int flags) {
        parcel.writeInt(index);
        // The boolean travels as one byte, 1 or 0.
        parcel.writeByte(selected ? (byte) 1 : 0);
    }

    /**
     * Must read the fields in the same order writeToParcel writes them, index first and then
     * selected. Any non-zero byte is read as true.
     */
    public ChipState(final Parcel parcel) {
        this.index = parcel.readInt();
        this.selected = parcel.readByte() != 0;
    }
}
