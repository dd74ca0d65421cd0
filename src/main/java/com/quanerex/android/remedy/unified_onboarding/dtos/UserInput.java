/*
 * Extends OUComponent with a title, input type, value, hint, helper and capital-letters flag for a
 * text field. An instance can be built directly, with the id, type, track id and validations
 * passed to the superclass. It can also be rebuilt from a Parcel, where the superclass part comes
 * first and this class's six values follow in a fixed order that writeToParcel and the Parcel
 * constructor share.
 */
package com.quanerex.android.remedy.unified_onboarding.dtos;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanerex.android.commons.serialization.annotations.Model;

import java.util.List;

@Model
public class UserInput extends OUComponent {

    public final String title;

    public final String inputType;

    public final String value;

    public final boolean capitalLetters;

    public final String hint;

    public final String helper;

    /**
     * Forwards the first four values to OUComponent and stores the rest as given, with no checks.
     */
    public UserInput(final String id, final String type, final String trackId,
        final List<Validation> validations, final String title, final String inputType,
        final String value, final String hint, final String helper,
        final boolean capitalLetters) {
        super(id, type, trackId, validations);
        this.title = title;
        this.inputType = inputType;
        this.value = value;
        this.hint = hint;
        this.helper = helper;
        this.capitalLetters = capitalLetters;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("UserInput{");
        sb.append("id='").append(id).append('\'');
        sb.append(", type='").append(type).append('\'');
        sb.append(", title='").append(title).append('\'');
        sb.append(", input_type='").append(inputType).append('\'');
        sb.append(", track_id='").append(trackId).append('\'');
        sb.append(", value='").append(value).append('\'');
        sb.append(", hint='").append(hint).append('\'');
        sb.append(", helper='").append(helper).append('\'');
        sb.append(", capitalLetters='").append(capitalLetters).append('\'');
        sb.append(", validator='").append(validations).append('\'');
        sb.append('}');
        return sb.toString();
    }

    @Override
    public final void writeToParcel(final Parcel dest, final int flags) {
        // This call must stay first; moving it would misalign every read in the Parcel
        // constructor.
        super.writeToParcel(dest, flags);
        dest.writeString(title);
        dest.writeString(inputType);
        dest.writeString(value);
        dest.writeString(hint);
        dest.writeString(helper);
        // The flag is stored as an int, 1 for true and 0 for false; the reader counts only 1 as
        // true.
        dest.writeInt(capitalLetters ? 1 : 0);
    }

    public UserInput(final Parcel in) {
        // Reads the inherited fields before this class's own, the same order writeToParcel uses
        // after super.writeToParcel.
        super(in);
        title = in.readString();
        inputType = in.readString();
        value = in.readString();
        hint = in.readString();
        helper = in.readString();
        capitalLetters = in.readInt() == 1;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<UserInput> CREATOR = new Parcelable.Creator<UserInput>() {
        @Override
        public UserInput createFromParcel(final Parcel in) {
            return new UserInput(in);
        }

        @Override
        public UserInput[] newArray(final int size) {
            return new UserInput[size];
        }
    };
}
