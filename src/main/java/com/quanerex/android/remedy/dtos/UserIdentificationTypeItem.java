/*
 * Item subtype that adds a hint and a list of Validation rules, parcelled after the three
 * inherited fields. The Parcel constructor lets Item's constructor consume label, value and the
 * OnItemSelect list, then reads hint and validations. writeToParcel writes the same five values in
 * that order, so both sides must change together.
 */
package com.quanerex.android.remedy.dtos;

import android.os.Parcel;

import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.remedy.unified_onboarding.dtos.Validation;

import java.util.List;

@Model
public class UserIdentificationTypeItem extends Item {

    public final String hint;

    public final List<Validation> validations;

    public UserIdentificationTypeItem(final Parcel source) {
        super(source);
        this.hint = source.readString();
        this.validations = source.createTypedArrayList(Validation.CREATOR);
    }

    /**
     * Writes the inherited fields itself instead of calling super, so it must track the order Item
     * uses.
     */
    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(this.label);
        dest.writeString(this.value);
        dest.writeTypedList(this.onItemSelectList);
        dest.writeString(this.hint);
        dest.writeTypedList(this.validations);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<UserIdentificationTypeItem> CREATOR = new Creator<UserIdentificationTypeItem>() {
        @Override
        public UserIdentificationTypeItem createFromParcel(final Parcel source) {
            return new UserIdentificationTypeItem(source);
        }

        @Override
        public UserIdentificationTypeItem[] newArray(final int size) {
            return new UserIdentificationTypeItem[size];
        }
    };

    public List<Validation> getValidations() {
        return validations;
    }
}
