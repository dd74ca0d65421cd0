/*
 * Carries a congrats step and its data object across Android Parcels. The Parcel constructor lets
 * StepDTO read its own fields first and then reads the nested data, and writeToParcel writes in
 * that same order, so the two must change together. CREATOR rebuilds instances for the framework,
 * and getData is overridden to return the congrats-specific data.
 */
package com.tortadex.driver.model.step.congrats;

import android.os.Parcel;
import android.os.Parcelable;

import com.tortadex.driver.model.step.StepDTO;
import com.quanerex.android.commons.serialization.annotations.Model;

@Model
public class CongratsStepDTO extends StepDTO {

    private final CongratsStepDataDTO data;

    public CongratsStepDTO(Parcel in) {
        super(in);
        // The nested data is read only after the parent has taken its fields, which is the
        // position writeToParcel puts it in.
        data = in.readParcelable(CongratsStepDataDTO.class.getClassLoader());
    }

    public static final Parcelable.Creator<CongratsStepDTO> CREATOR = new Parcelable.Creator<CongratsStepDTO>() {
        @Override
        public CongratsStepDTO createFromParcel(Parcel in) {
            return new CongratsStepDTO(in);
        }

        @Override
        public CongratsStepDTO[] newArray(int size) {
            return new CongratsStepDTO[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        // The parent's text comes after the closing brace, giving "CongratsStepDTO{data=...}"
        // followed by StepDTO's own output.
        return new StringBuilder("CongratsStepDTO{")
            .append("data=").append(data)
            .append('}')
            .append(super.toString())
            .toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeParcelable(data, flags);
    }

    @Override
    public CongratsStepDataDTO getData() {
        return data;
    }
}
