/*
 * Extends InputSavedState with the status of the field's right-side checkbox component. The parcel
 * holds the parent's text and error strings, followed by the status enum's name or null. The
 * Parcel constructor lets the superclass read its two strings before reading the name. The name is
 * upper-cased before AndesCheckboxStatus.valueOf, so a name with no matching constant throws
 * IllegalArgumentException.
 */
package com.quanerex.android.addresses.core.presentation.widgets.states;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanerex.android.addresses.core.commons.AddressesParcelCreator;
import com.quanerex.android.andesui.checkbox.status.AndesCheckboxStatus;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.Locale;

public final class TextFieldSavedState extends InputSavedState {
    /**
     * Hides the parent's CREATOR with its own, an AddressesParcelCreator built with argument 14.
     */
    public static final Parcelable.Creator<TextFieldSavedState> CREATOR = new AddressesParcelCreator(14);
    public final AndesCheckboxStatus rightComponentStatus;

    public TextFieldSavedState(InputSavedState inputSavedState, AndesCheckboxStatus andesCheckboxStatus) {
        // Copies only text and error out of the given state; the source object itself is not kept.
        super(inputSavedState.text, inputSavedState.error);
        this.rightComponentStatus = andesCheckboxStatus;
    }

    @Override // com.quanerex.android.addresses.core.presentation.widgets.states.InputSavedState, android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override // com.quanerex.android.addresses.core.presentation.widgets.states.InputSavedState, android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
        LandingUtils.checkParameterNotNull(parcel, "out");
        // Parent fields go first because the Parcel constructor reads them through super(parcel)
        // before reading the status.
        super.writeToParcel(parcel, flags);
        AndesCheckboxStatus andesCheckboxStatus = this.rightComponentStatus;
        parcel.writeString(andesCheckboxStatus != null ? andesCheckboxStatus.name() : null);
    }

    @Override // com.quanerex.android.addresses.core.presentation.widgets.states.InputSavedState
    public String toString() {
        String text = super.text;
        String error = super.error;
        AndesCheckboxStatus andesCheckboxStatus = this.rightComponentStatus;
        return "AddressesTextFieldSavedState{text=" + text + ", error=" + error + ", rightComponentCheckboxStatus=" + andesCheckboxStatus + "}";
    }

    public TextFieldSavedState(Parcel parcel) {
        super(parcel);
        LandingUtils.checkParameterNotNull(parcel, "source");
        String readString = parcel.readString();
        // Locale.ROOT keeps upper-casing independent of the device locale; under a Turkish locale,
        // for instance, 'i' would become a dotted capital and fail valueOf.
        this.rightComponentStatus = readString != null ? AndesCheckboxStatus.valueOf(readString.toUpperCase(Locale.ROOT)) : null;
    }
}
