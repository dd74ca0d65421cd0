/*
 * Parcelable payload for UnknownComponentDTO that declares no fields of its own. All reading and
 * writing is delegated to ComponentDataDTO, and CREATOR simply wraps the Parcel constructor.
 */
package com.tortadex.driver.model.components;

import android.os.Parcel;
import android.os.Parcelable;

import com.tortadex.driver.model.step.ComponentDataDTO;
import com.quanerex.android.commons.serialization.annotations.Model;

/**
 * Default model for UnknownComponentDTO
 */
@Model
public class UnknownComponentDataDTO extends ComponentDataDTO {

    public static final Parcelable.Creator<UnknownComponentDataDTO> CREATOR =
            new Parcelable.Creator<UnknownComponentDataDTO>() {
                @Override
                public UnknownComponentDataDTO createFromParcel(Parcel in) {
                    return new UnknownComponentDataDTO(in);
                }

                @Override
                public UnknownComponentDataDTO[] newArray(int size) {
                    return new UnknownComponentDataDTO[size];
                }
            };


    public UnknownComponentDataDTO(Parcel in) {
        super(in);
    }

    @Override
    public String toString() {
        // Prints an empty pair of braces for this class followed by the parent's string, since
        // there are no local fields to show.
        return "UnknownComponentDataDTO{" +
                '}' + " " + super.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes only the parent's fields, matching the constructor, which reads nothing beyond
        // super(in).
        super.writeToParcel(dest, flags);
    }
}
