/*
 * Parcelable step-data type with no fields of its own. The constructor hands all reading to
 * StepDataDTO, and CREATOR lets parcels rebuild the object as this concrete class.
 */
package com.tortadex.driver.model.list;

import android.os.Parcel;
import android.os.Parcelable;

import com.tortadex.driver.model.step.StepDataDTO;
import com.quanerex.android.commons.serialization.annotations.Model;

@Model
public class ListStepDataDTO extends StepDataDTO {

    public ListStepDataDTO(final Parcel parcel) {
        super(parcel);
    }

    /**
     * Parcel.readParcelable finds a type through its static CREATOR field, so this field is needed
     * even though the class adds nothing to the parcel.
     */
    public static final Parcelable.Creator<ListStepDataDTO> CREATOR = new Parcelable.Creator<ListStepDataDTO>() {
        @Override
        public ListStepDataDTO createFromParcel(final Parcel source) {
            return new ListStepDataDTO(source);
        }

        @Override
        public ListStepDataDTO[] newArray(final int size) {
            return new ListStepDataDTO[size];
        }
    };
}
