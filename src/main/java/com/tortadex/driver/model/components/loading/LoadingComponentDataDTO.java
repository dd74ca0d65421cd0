/*
 * Holds the main text and the subtitle of a centered loading screen, and carries them through a
 * parcel after the base data fields. The constructor reads the fields in the order writeToParcel
 * writes them. toString shows both strings and then the base class's text.
 */
package com.tortadex.driver.model.components.loading;

import android.os.Parcel;
import android.os.Parcelable;

import com.tortadex.driver.model.step.ComponentDataDTO;

/**
 * Data of the "centered_loading_screen_component" component. Its fields follow ComponentDataDTO's in the parcel,
 * in the order written here.
 */
@com.quanerex.android.commons.serialization.annotations.Model
public class LoadingComponentDataDTO extends ComponentDataDTO {
    private final String text;
    private final String subTitle;

    public static final Parcelable.Creator<LoadingComponentDataDTO> CREATOR = new Parcelable.Creator<LoadingComponentDataDTO>() {
        @Override
        public LoadingComponentDataDTO createFromParcel(final Parcel source) {
            return new LoadingComponentDataDTO(source);
        }

        @Override
        public LoadingComponentDataDTO[] newArray(final int size) {
            return new LoadingComponentDataDTO[size];
        }
    };

    public LoadingComponentDataDTO(final Parcel in) {
        super(in);
        // The order must stay text and then subTitle, as in writeToParcel, or the two strings
        // would trade places after a round trip. Each may be null, since readString gives back a
        // null that writeString wrote.
        this.text = in.readString();
        this.subTitle = in.readString();
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.text);
        dest.writeString(this.subTitle);
    }

    public String getText() {
        return this.text;
    }

    public String getSubTitle() {
        return this.subTitle;
    }

    @Override
    public String toString() {
        return "LoadingComponentDataDTO{" + "text=" + text + ", " + "subTitle=" + subTitle + "} " + super.toString();
    }
}
