/*
 * Parcelable holder for a list of ValidationModel entries. writeToParcel writes the list as a
 * typed list and the Parcel constructor reads it back with ValidationModel.CREATOR, so both sides
 * must keep the same format. isValid here always returns true.
 */
package com.quanerex.android.remedy.unified_onboarding.core.base;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanerex.android.portable_widget.dtos.PortableWidgetCreator;
import com.quanerex.android.remedy.unified_onboarding.core.model.ValidationModel;

import java.util.List;

public class ValidationsModel implements Parcelable {
    public static final Parcelable.Creator<ValidationsModel> CREATOR = new PortableWidgetCreator(16);
    public final List<ValidationModel> validations;

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    public List<ValidationModel> getValidations() {
        return this.validations;
    }

    public boolean isValid() {
        return true;
    }

    public ValidationsModel(List<ValidationModel> list) {
        this.validations = list;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeTypedList(this.validations);
    }

    public ValidationsModel(Parcel parcel) {
        // Creates a new list from the parcel rather than reusing one.
        this.validations = parcel.createTypedArrayList(ValidationModel.CREATOR);
    }
}
