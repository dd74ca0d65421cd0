/*
 * Rebuilds the centered loading screen component from a parcel. The constructor lets super read
 * the base fields and then reads the LoadingComponentDataDTO payload into the inherited data
 * field. writeToParcel writes both parts in that same order, and CREATOR relies on that match.
 */
package com.tortadex.driver.model.components.loading;

import android.os.Parcel;
import android.os.Parcelable;

import com.tortadex.driver.model.step.ComponentDTO;

/**
 * The "centered_loading_screen_component" component: base fields, then its LoadingComponentDataDTO payload.
 */
@com.quanerex.android.commons.serialization.annotations.Model
public class LoadingComponentDTO extends ComponentDTO<LoadingComponentDataDTO> {

    public static final String NAME = "centered_loading_screen_component";

    public static final Parcelable.Creator<LoadingComponentDTO> CREATOR = new Parcelable.Creator<LoadingComponentDTO>() {
        @Override
        public LoadingComponentDTO createFromParcel(final Parcel source) {
            return new LoadingComponentDTO(source);
        }

        @Override
        public LoadingComponentDTO[] newArray(final int size) {
            return new LoadingComponentDTO[size];
        }
    };

    public LoadingComponentDTO(final Parcel in) {
        super(in);
        // Reading needs LoadingComponentDataDTO's class loader so the parcel can create the
        // payload's class. A null payload comes back as null.
        this.data = in.readParcelable(LoadingComponentDataDTO.class.getClassLoader());
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.data, flags);
    }
}
