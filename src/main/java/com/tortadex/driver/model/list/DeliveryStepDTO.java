/*
 * Parcelable step that adds a ListStepDataDTO payload to the fields handled by StepDTO. In the
 * parcel the parent's fields come first and the data follows. CREATOR rebuilds instances through
 * the parcel constructor.
 */
package com.tortadex.driver.model.list;

import android.os.Parcel;
import android.os.Parcelable;

import com.tortadex.driver.model.step.StepDTO;
import com.quanerex.android.commons.serialization.annotations.Model;

@Model
public class DeliveryStepDTO extends StepDTO {

    public static final Parcelable.Creator<DeliveryStepDTO> CREATOR = new Parcelable.Creator<DeliveryStepDTO>() {
        @Override
        public DeliveryStepDTO createFromParcel(Parcel in) {
            return new DeliveryStepDTO(in);
        }

        @Override
        public DeliveryStepDTO[] newArray(int size) {
            return new DeliveryStepDTO[size];
        }
    };

    private final ListStepDataDTO data;

    public DeliveryStepDTO(final Parcel parcel) {
        super(parcel);
        // This read must follow super(parcel) so that the read order mirrors writeToParcel, which
        // writes the parent's fields before the data.
        data = parcel.readParcelable(ListStepDataDTO.class.getClassLoader());
    }

    @Override
    public String toString() {
        return "DeliveryStepDTO{" +
                "data=" + data +
                "} " + super.toString();
    }

    @Override
    public void writeToParcel(final Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeParcelable(data, flags);
    }

    @Override
    public ListStepDataDTO getData() {
        return data;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
