/*
 * Payload for the signature input component that adds one placeholder string to the fields
 * ComponentDataDTO parcels. The superclass part is written and read before placeholder, and
 * toString appends the superclass text after its own closing brace.
 */
package com.tortadex.driver.model.components.signatureinput;

import android.os.Parcel;

import com.tortadex.driver.model.step.ComponentDataDTO;
import com.quanerex.android.commons.serialization.annotations.Model;

@Model
public class SignatureInputComponentDataDTO extends ComponentDataDTO {

    public static final Creator<SignatureInputComponentDataDTO> CREATOR = new Creator<SignatureInputComponentDataDTO>() {
        @Override
        public SignatureInputComponentDataDTO createFromParcel(final Parcel in) {
            return new SignatureInputComponentDataDTO(in);
        }

        @Override
        public SignatureInputComponentDataDTO[] newArray(final int size) {
            return new SignatureInputComponentDataDTO[size];
        }
    };

    /**
     * Final and set only from a Parcel in this class, so it holds whatever string was written
     * there, null included.
     */
    private final String placeholder;

    public SignatureInputComponentDataDTO(final Parcel parcel) {
        super(parcel);
        // Read after super(parcel) because writeToParcel writes placeholder after the superclass
        // fields.
        placeholder = parcel.readString();
    }

    @Override
    public String toString() {
        return "SignatureInputComponentDataDTO{" +
                "placeholder='" + placeholder + '\'' +
                '}' + super.toString();
    }

    @Override
    public void writeToParcel(final Parcel dest, final int writeParcelableFlags) {
        super.writeToParcel(dest, writeParcelableFlags);
        dest.writeString(placeholder);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getPlaceholder() {
        return placeholder;
    }
}
