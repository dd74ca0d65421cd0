/*
 * Holds the single title string of a modal title, placed in a parcel after the base data fields.
 * The constructor reads it right after super's fields, and writeToParcel writes it in the same
 * place, so the two stay in step. toString adds the base class's text after the title.
 */
package com.tortadex.driver.model.components.modaltitle;

import android.os.Parcel;
import android.os.Parcelable;

import com.tortadex.driver.model.step.ComponentDataDTO;

/**
 * Data of the "modal_title_component" component. Its fields follow ComponentDataDTO's in the parcel,
 * in the order written here.
 */
@com.quanerex.android.commons.serialization.annotations.Model
public class ModalTitleComponentDataDTO extends ComponentDataDTO {
    private final String title;

    public static final Parcelable.Creator<ModalTitleComponentDataDTO> CREATOR = new Parcelable.Creator<ModalTitleComponentDataDTO>() {
        @Override
        public ModalTitleComponentDataDTO createFromParcel(final Parcel source) {
            return new ModalTitleComponentDataDTO(source);
        }

        @Override
        public ModalTitleComponentDataDTO[] newArray(final int size) {
            return new ModalTitleComponentDataDTO[size];
        }
    };

    public ModalTitleComponentDataDTO(final Parcel in) {
        super(in);
        // The title is the only field of this class in the parcel. It must be read right after
        // super's fields, because writeToParcel writes it there; a null title round-trips as null.
        this.title = in.readString();
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.title);
    }

    public String getTitle() {
        return this.title;
    }

    @Override
    public String toString() {
        return "ModalTitleComponentDataDTO{" + "title=" + title + "} " + super.toString();
    }
}
