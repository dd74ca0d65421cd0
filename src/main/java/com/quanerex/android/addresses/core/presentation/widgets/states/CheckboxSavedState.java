/*
 * Parcelable holder for a checkbox's checked flag. It is written as one int, 1 or 0, and any
 * non-zero value reads back as checked. CREATOR is an AddressesParcelCreator built with argument
 * 10.
 */
package com.quanerex.android.addresses.core.presentation.widgets.states;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanerex.android.addresses.core.commons.AddressesParcelCreator;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class CheckboxSavedState implements Parcelable {
    public static final Parcelable.Creator<CheckboxSavedState> CREATOR = new AddressesParcelCreator(10);
    public final boolean checked;

    public CheckboxSavedState(boolean checked) {
        this.checked = checked;
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
        LandingUtils.checkParameterNotNull(parcel, "out");
        parcel.writeInt(this.checked ? 1 : 0);
    }

    public String toString() {
        return "AddressesCheckboxSavedState{isChecked=" + this.checked + "}";
    }

    /**
     * Reads in the same order writeToParcel writes, so the two must change together.
     */
    public CheckboxSavedState(Parcel parcel) {
        LandingUtils.checkParameterNotNull(parcel, "source");
        this.checked = parcel.readInt() != 0;
    }
}
