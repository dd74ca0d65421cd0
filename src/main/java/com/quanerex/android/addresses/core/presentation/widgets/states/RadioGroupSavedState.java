/*
 * Parcelable holder for a single checked string. It is written as one parcel string, so a null
 * value survives the round trip. CREATOR is an AddressesParcelCreator built with argument 12.
 */
package com.quanerex.android.addresses.core.presentation.widgets.states;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanerex.android.addresses.core.commons.AddressesParcelCreator;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import unnamed.CameraOptionsHelper;

public final class RadioGroupSavedState implements Parcelable {
    public static final Parcelable.Creator<RadioGroupSavedState> CREATOR = new AddressesParcelCreator(12);
    public final String checked;

    public RadioGroupSavedState(String checked) {
        this.checked = checked;
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
        LandingUtils.checkParameterNotNull(parcel, "out");
        parcel.writeString(this.checked);
    }

    public String toString() {
        return CameraOptionsHelper.concatThreeStrings("AddressesRadioGroupSavedState{checked=", this.checked, "}");
    }

    /**
     * Reads back the one string writeToParcel wrote; null stays null.
     */
    public RadioGroupSavedState(Parcel parcel) {
        LandingUtils.checkParameterNotNull(parcel, "source");
        this.checked = parcel.readString();
    }
}
