/*
 * Step model for a scanner screen that adds a ScannerStepDataDTO payload to the StepDTO fields.
 * CREATOR rebuilds it through the Parcel constructor. That constructor reads the parent fields
 * first and then the data, the same order writeToParcel writes them, so the two methods must
 * always change together.
 */
package com.tortadex.driver.model.scanner;

import android.os.Parcel;
import android.os.Parcelable;

import com.tortadex.driver.model.step.StepDTO;
import com.quanerex.android.commons.serialization.annotations.Model;

@Model
public class ScannerStepDTO extends StepDTO {

    public static final Parcelable.Creator<ScannerStepDTO> CREATOR = new Parcelable.Creator<ScannerStepDTO>() {
        @Override
        public ScannerStepDTO createFromParcel(Parcel source) {
            return new ScannerStepDTO(source);
        }

        @Override
        public ScannerStepDTO[] newArray(int size) {
            return new ScannerStepDTO[size];
        }
    };

    private final ScannerStepDataDTO data;

    public ScannerStepDTO(Parcel parcel) {
        super(parcel);
        // Must come after super(parcel), because the parent's fields sit ahead of the data in the
        // parcel.
        this.data = parcel.readParcelable(ScannerStepDataDTO.class.getClassLoader());
    }

    @Override
    public String toString() {
        return "ScannerStepDTO{" +
                "data=" +
                data + "} " +
                super.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(data, flags);
    }

    @Override
    public ScannerStepDataDTO getData() {
        return data;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
