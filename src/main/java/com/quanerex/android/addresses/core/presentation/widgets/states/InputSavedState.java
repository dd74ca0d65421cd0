/*
 * Parcelable snapshot of an input's text and error strings, either of which may be null. They are
 * written and read in the order text, then error. The class is not final: TextFieldSavedState
 * extends it and appends its own data after these two strings.
 */
package com.quanerex.android.addresses.core.presentation.widgets.states;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.camera.core.processing.i;

import com.quanerex.android.addresses.core.commons.AddressesParcelCreator;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

public class InputSavedState implements Parcelable {
    public static final Parcelable.Creator<InputSavedState> CREATOR = new AddressesParcelCreator(11);
    public final String error;
    public final String text;

    public InputSavedState(String text, String error) {
        this.text = text;
        this.error = error;
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
        LandingUtils.checkParameterNotNull(parcel, "out");
        parcel.writeString(this.text);
        parcel.writeString(this.error);
    }

    public String toString() {
        return i.i("AddressesInputSavedState{text=", this.text, ", error=", this.error, "}");
    }

    /**
     * Subclass constructors call this first. It must consume exactly the two strings writeToParcel
     * wrote before the subclass reads its own data.
     */
    public InputSavedState(Parcel parcel) {
        LandingUtils.checkParameterNotNull(parcel, "source");
        this.text = parcel.readString();
        this.error = parcel.readString();
    }
}
