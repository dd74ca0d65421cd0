/*
 * Step model for a signature screen that adds a SignatureStepDataDTO payload to the StepDTO
 * fields. CREATOR builds instances through the Parcel constructor. That constructor reads the
 * parent fields and then the data, in the order writeToParcel writes them.
 */
package com.tortadex.driver.model.signature;

import android.os.Parcel;
import android.os.Parcelable;

import com.tortadex.driver.model.SignatureStepDataDTO;
import com.tortadex.driver.model.list.ListStepDataDTO;
import com.tortadex.driver.model.step.StepDTO;
import com.quanerex.android.commons.serialization.annotations.Model;

@Model
public class SignatureStepDTO extends StepDTO {

    public static final Parcelable.Creator<SignatureStepDTO> CREATOR = new Parcelable.Creator<SignatureStepDTO>() {
        @Override
        public SignatureStepDTO createFromParcel(Parcel source) {
            return new SignatureStepDTO(source);
        }

        @Override
        public SignatureStepDTO[] newArray(int size) {
            return new SignatureStepDTO[size];
        }
    };

    private final SignatureStepDataDTO data;

    /**
     * super(source) must run first because the parent fields come before the data in the parcel;
     * any other order would misalign every value read after it.
     */
    public SignatureStepDTO(Parcel source) {
        super(source);
        this.data = source.readParcelable(ListStepDataDTO.class.getClassLoader());
    }

    @Override
    public String toString() {
        return "SignatureStepDTO{" +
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
    public SignatureStepDataDTO getData() {
        return data;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
