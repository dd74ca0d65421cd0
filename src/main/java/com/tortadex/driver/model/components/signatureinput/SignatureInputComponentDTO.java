/*
 * Parcelable wrapper for a signature input component. Shared ComponentDTO fields travel first
 * through the superclass, followed by a SignatureInputComponentDataDTO payload. The parcel
 * constructor and writeToParcel must stay in step on this order.
 */
package com.tortadex.driver.model.components.signatureinput;

import android.os.Parcel;

import com.tortadex.driver.model.step.ComponentDTO;
import com.quanerex.android.commons.serialization.annotations.Model;

@Model
public class SignatureInputComponentDTO extends ComponentDTO<SignatureInputComponentDataDTO> {

    public static final String NAME = "signature_input_component";

    public static final Creator<SignatureInputComponentDTO> CREATOR = new Creator<SignatureInputComponentDTO>() {
        @Override
        public SignatureInputComponentDTO createFromParcel(final Parcel in) {
            return new SignatureInputComponentDTO(in);
        }

        @Override
        public SignatureInputComponentDTO[] newArray(final int size) {
            return new SignatureInputComponentDTO[size];
        }
    };

    public SignatureInputComponentDTO(final Parcel parcel) {
        super(parcel);
        // The payload's class loader lets readParcelable load the nested class and find its
        // creator; reading it after super keeps offsets aligned with writeToParcel.
        data = parcel.readParcelable(SignatureInputComponentDataDTO.class.getClassLoader());
    }

    @Override
    public void writeToParcel(final Parcel dest, final int writeParcelableFlags) {
        super.writeToParcel(dest, writeParcelableFlags);
        dest.writeParcelable(data, writeParcelableFlags);
    }

    @Override
    public int describeContents() {
        // Zero declares that the flattened contents hold no file descriptors.
        return 0;
    }
}
