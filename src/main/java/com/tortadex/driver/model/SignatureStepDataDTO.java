/*
 * Parcelable step data for a signature step that adds one modal to the fields that StepDataDTO
 * reads and writes. The parent constructor and the parent writeToParcel run first, so the modal is
 * read and written after the inherited fields. CREATOR rebuilds instances from a Parcel through
 * the Parcel constructor.
 */
package com.tortadex.driver.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.tortadex.driver.model.list.ModalDTO;
import com.tortadex.driver.model.step.StepDataDTO;
import com.quanerex.android.commons.serialization.annotations.Model;

/**
 * Handle SignatureStep data related information
 */
@Model
public class SignatureStepDataDTO extends StepDataDTO {

    public static final Parcelable.Creator<SignatureStepDataDTO> CREATOR =
            new Parcelable.Creator<SignatureStepDataDTO>() {
                @Override
                public SignatureStepDataDTO createFromParcel(Parcel in) {
                    return new SignatureStepDataDTO(in);
                }

                @Override
                public SignatureStepDataDTO[] newArray(int size) {
                    return new SignatureStepDataDTO[size];
                }
            };

    private final ModalDTO saveDataModal;

    public SignatureStepDataDTO(Parcel in) {
        super(in);

        // This read must stay after super(in), because writeToParcel writes the inherited fields
        // first and then this modal. Changing the order on either side misaligns every later read.
        saveDataModal = in.readParcelable(ModalDTO.class.getClassLoader());
    }

    @Override
    public String toString() {
        return "SignatureStepDataDTO{" +
                "saveDataModal=" + saveDataModal +
                "} " + super.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Written last to match the constructor, which reads the modal only after the parent has
        // consumed its own fields.
        dest.writeParcelable(saveDataModal, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * @return {@link ModalDTO} A Modal structure
     */
    public ModalDTO getSaveDataModal() {
        return saveDataModal;
    }
}
