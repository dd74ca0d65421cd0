package com.quanerex.android.addresses.core.commons;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanerex.android.addresses.core.presentation.widgets.states.CheckboxSavedState;
import com.quanerex.android.addresses.core.presentation.widgets.states.InputSavedState;
import com.quanerex.android.addresses.core.presentation.widgets.states.RadioGroupSavedState;
import com.quanerex.android.addresses.core.presentation.widgets.states.SelectorMapSavedState;
import com.quanerex.android.addresses.core.presentation.widgets.states.TextFieldSavedState;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

/**
 * The address widget states' roles (kinds 10-14) of the merged MultiTypeParcelCreator, which stays
 * out of the build with the other modules' types it serves; the kinds keep their numbers (the
 * behaviours' kinds 7-9 are AddressesBehaviourParcelCreator). Each case reads the
 * fields in the order its type's writeToParcel wrote them.
 */
public final class AddressesParcelCreator implements Parcelable.Creator {
    public final int kind;

    public AddressesParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel source) {
        switch (this.kind) {
            case 10:
                LandingUtils.checkParameterIsNotNull(source, "source");
                return new CheckboxSavedState(source);
            case 11:
                LandingUtils.checkParameterIsNotNull(source, "source");
                return new InputSavedState(source);
            case 12:
                LandingUtils.checkParameterIsNotNull(source, "source");
                return new RadioGroupSavedState(source);
            case 13:
                LandingUtils.checkParameterIsNotNull(source, "source");
                return new SelectorMapSavedState(source);
            default:
                LandingUtils.checkParameterIsNotNull(source, "source");
                return new TextFieldSavedState(source);
        }
    }

    @Override
    public final Object[] newArray(int size) {
        switch (this.kind) {
            case 10:
                return new CheckboxSavedState[size];
            case 11:
                return new InputSavedState[size];
            case 12:
                return new RadioGroupSavedState[size];
            case 13:
                return new SelectorMapSavedState[size];
            default:
                return new TextFieldSavedState[size];
        }
    }
}
