/*
 * Holds a congrats step's status-change map and moves it through Android Parcels. The Parcel
 * constructor lets StepDataDTO read its fields first and then reads the map, and writeToParcel
 * writes both in the same order. getChangeStatus returns the map itself, so a caller that changes
 * it changes this object.
 */
package com.tortadex.driver.model.step.congrats;

import android.os.Parcel;
import android.os.Parcelable;

import com.tortadex.driver.model.step.StepDataDTO;
import com.quanerex.android.commons.serialization.annotations.Model;

import java.util.HashMap;

@Model
public class CongratsStepDataDTO extends StepDataDTO {

    private final HashMap<String, Object> changeStatus;

    public CongratsStepDataDTO(Parcel in) {
        super(in);
        // This must stay after super(in), because writeToParcel writes the parent's fields before
        // the map.
        changeStatus = in.readHashMap(HashMap.class.getClassLoader());
    }

    public static final Parcelable.Creator<CongratsStepDataDTO> CREATOR = new Parcelable.Creator<CongratsStepDataDTO>() {
        @Override
        public CongratsStepDataDTO createFromParcel(Parcel in) {
            return new CongratsStepDataDTO(in);
        }

        @Override
        public CongratsStepDataDTO[] newArray(int size) {
            return new CongratsStepDataDTO[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return new StringBuilder("CongratsStepDataDTO{")
            .append("changeStatus=").append(changeStatus)
            .append('}')
            .append(super.toString())
            .toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        // Parcel writes each map value with writeValue, so any value of a type Parcel cannot
        // marshal makes this write throw.
        parcel.writeMap(changeStatus);
    }

    public HashMap<String, Object> getChangeStatus() {
        return changeStatus;
    }
}
