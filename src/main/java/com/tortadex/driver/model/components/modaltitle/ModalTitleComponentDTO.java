/*
 * Rebuilds the modal title component from a parcel. super reads the base fields first, and then
 * the ModalTitleComponentDataDTO payload goes into the inherited data field. writeToParcel mirrors
 * that order exactly, which is what lets CREATOR turn a written parcel back into an equal
 * component.
 */
package com.tortadex.driver.model.components.modaltitle;

import android.os.Parcel;
import android.os.Parcelable;

import com.tortadex.driver.model.step.ComponentDTO;

/**
 * The "modal_title_component" component: base fields, then its ModalTitleComponentDataDTO payload.
 */
@com.quanerex.android.commons.serialization.annotations.Model
public class ModalTitleComponentDTO extends ComponentDTO<ModalTitleComponentDataDTO> {

    public static final String NAME = "modal_title_component";

    public static final Parcelable.Creator<ModalTitleComponentDTO> CREATOR = new Parcelable.Creator<ModalTitleComponentDTO>() {
        @Override
        public ModalTitleComponentDTO createFromParcel(final Parcel source) {
            return new ModalTitleComponentDTO(source);
        }

        @Override
        public ModalTitleComponentDTO[] newArray(final int size) {
            return new ModalTitleComponentDTO[size];
        }
    };

    public ModalTitleComponentDTO(final Parcel in) {
        super(in);
        // The payload class's loader is passed so the parcel can create
        // ModalTitleComponentDataDTO. A payload written as null stays null.
        this.data = in.readParcelable(ModalTitleComponentDataDTO.class.getClassLoader());
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.data, flags);
    }
}
