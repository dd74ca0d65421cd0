/*
 * Extends OUComponent with the text, hint, helper, error icon and error message of an
 * identification field, plus its list of UserIdentificationTypeItem choices, and moves it all
 * through a Parcel. The superclass part is read and written first, then this class's values in a
 * fixed order that both sides share. Unlike the other fields, hint and helper are not final, so
 * code holding an instance can replace them after it is built.
 */
package com.quanerex.android.remedy.unified_onboarding.dtos;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.remedy.dtos.UserIdentificationTypeItem;

import java.util.List;

@Model
public class UserIdentificationInput extends OUComponent {

    public final String title;

    public final String inputType;

    public final String value;

    public final String errorIcon;

    public String hint;

    public String helper;

    public final String errorMessage;

    public final List<UserIdentificationTypeItem> items;

    public UserIdentificationInput(final Parcel in) {
        super(in);
        title = in.readString();
        inputType = in.readString();
        // errorIcon is read before value to match writeToParcel; the order in which the fields are
        // declared does not matter here.
        errorIcon = in.readString();
        value = in.readString();
        hint = in.readString();
        helper = in.readString();
        errorMessage = in.readString();
        // The list is rebuilt through UserIdentificationTypeItem.CREATOR, and a null list written
        // by writeTypedList comes back null.
        items = in.createTypedArrayList(UserIdentificationTypeItem.CREATOR);
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("UserIdentificationInput{");
        sb.append("id='").append(id).append('\'');
        sb.append(", type='").append(type).append('\'');
        sb.append(", title='").append(title).append('\'');
        sb.append(", input_type='").append(inputType).append('\'');
        sb.append(", track_id='").append(trackId).append('\'');
        sb.append(", value='").append(value).append('\'');
        sb.append(", errorIcon='").append(errorIcon).append('\'');
        sb.append(", hint='").append(hint).append('\'');
        sb.append(", helper='").append(helper).append('\'');
        sb.append(", validator='").append(validations).append('\'');
        sb.append(", errorMessage='").append(errorMessage).append('\'');
        sb.append(", items='").append(items).append('\'');
        sb.append('}');
        return sb.toString();
    }

    @Override
    public final void writeToParcel(final Parcel dest, final int flags) {
        // Writes the inherited fields first so that super(in) in the Parcel constructor finds them
        // at the start.
        super.writeToParcel(dest, flags);
        dest.writeString(title);
        dest.writeString(inputType);
        dest.writeString(errorIcon);
        dest.writeString(value);
        dest.writeString(hint);
        dest.writeString(helper);
        dest.writeString(errorMessage);
        // The list closes the record and must stay last to match the final read.
        dest.writeTypedList(items);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<UserIdentificationInput> CREATOR =
        new Parcelable.Creator<UserIdentificationInput>() {
            @Override
            public UserIdentificationInput createFromParcel(final Parcel in) {
                return new UserIdentificationInput(in);
            }

            @Override
            public UserIdentificationInput[] newArray(final int size) {
                return new UserIdentificationInput[size];
            }
        };
}
