/*
 * Rebuilds the centered image component from a parcel. The parcel constructor lets super read the
 * base fields and then reads the ImageComponentDataDTO payload into the inherited data field.
 * writeToParcel writes the same two parts in the same order, so CREATOR can rebuild the component.
 */
package com.tortadex.driver.model.components.image;

import android.os.Parcel;
import android.os.Parcelable;

import com.tortadex.driver.model.step.ComponentDTO;

/**
 * The "centered_image_component" component: base fields, then its ImageComponentDataDTO payload.
 */
@com.quanerex.android.commons.serialization.annotations.Model
public class ImageComponentDTO extends ComponentDTO<ImageComponentDataDTO> {

    public static final String NAME = "centered_image_component";

    public static final Parcelable.Creator<ImageComponentDTO> CREATOR = new Parcelable.Creator<ImageComponentDTO>() {
        @Override
        public ImageComponentDTO createFromParcel(final Parcel source) {
            return new ImageComponentDTO(source);
        }

        @Override
        public ImageComponentDTO[] newArray(final int size) {
            return new ImageComponentDTO[size];
        }
    };

    public ImageComponentDTO(final Parcel in) {
        super(in);
        // The payload class's loader lets the parcel find ImageComponentDataDTO, and a null
        // payload written by writeParcelable reads back as null.
        this.data = in.readParcelable(ImageComponentDataDTO.class.getClassLoader());
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.data, flags);
    }
}
