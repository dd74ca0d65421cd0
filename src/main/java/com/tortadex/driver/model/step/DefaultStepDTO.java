/*
 * Concrete step that adds a StepDataDTO payload to the fields StepDTO inherits. StepDTO names it
 * as defaultImpl in its @TypeInfo. Parceling always handles the superclass fields first and the
 * data object after them.
 */
package com.tortadex.driver.model.step;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanerex.android.commons.serialization.annotations.Model;

@Model
public class DefaultStepDTO extends StepDTO {

    private final StepDataDTO data;

    /**
     * super(in) must run first, because the superclass fields come before data in the parcel.
     */
    public DefaultStepDTO(final Parcel in){
        super(in);
        data = in.readParcelable(StepDataDTO.class.getClassLoader());
    }

    @Override
    public StepDataDTO getData() {
        return data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        super.writeToParcel(dest, flags);
        // Written after the superclass fields, matching the read in the constructor.
        dest.writeParcelable(data, flags);
    }

    public static final Parcelable.Creator<DefaultStepDTO> CREATOR = new Parcelable.Creator<DefaultStepDTO>() {
        @Override
        public DefaultStepDTO createFromParcel(final Parcel in) {
            return new DefaultStepDTO(in);
        }

        @Override
        public DefaultStepDTO[] newArray(final int size) {
            return new DefaultStepDTO[size];
        }

    };
}
