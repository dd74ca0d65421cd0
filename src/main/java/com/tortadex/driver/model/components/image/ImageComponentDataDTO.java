/*
 * Holds the image id and caption text of a centered image, and moves them through a parcel after
 * the fields of the base data class. The parcel constructor and writeToParcel must keep one order.
 * toString prints both fields and then adds the base class's text.
 */
package com.tortadex.driver.model.components.image;

import android.os.Parcel;
import android.os.Parcelable;

import com.tortadex.driver.model.step.ComponentDataDTO;

/**
 * Data of the "centered_image_component" component. Its fields follow ComponentDataDTO's in the parcel,
 * in the order written here.
 */
@com.quanerex.android.commons.serialization.annotations.Model
public class ImageComponentDataDTO extends ComponentDataDTO {
    private final String imageId;
    private final String text;

    public static final Parcelable.Creator<ImageComponentDataDTO> CREATOR = new Parcelable.Creator<ImageComponentDataDTO>() {
        @Override
        public ImageComponentDataDTO createFromParcel(final Parcel source) {
            return new ImageComponentDataDTO(source);
        }

        @Override
        public ImageComponentDataDTO[] newArray(final int size) {
            return new ImageComponentDataDTO[size];
        }
    };

    public ImageComponentDataDTO(final Parcel in) {
        super(in);
        // These reads follow writeToParcel's order, imageId and then text; swapping either pair
        // would give each field the other's value. A null string written out reads back as null.
        this.imageId = in.readString();
        this.text = in.readString();
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.imageId);
        dest.writeString(this.text);
    }

    public String getImageId() {
        return this.imageId;
    }

    public String getText() {
        return this.text;
    }

    @Override
    public String toString() {
        return "ImageComponentDataDTO{" + "imageId=" + imageId + ", " + "text=" + text + "} " + super.toString();
    }
}
