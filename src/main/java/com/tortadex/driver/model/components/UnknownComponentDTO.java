/*
 * Parcelable fallback component whose payload is an UnknownComponentDataDTO held in the inherited
 * data field. The constructor and writeToParcel handle the parent's fields first and the payload
 * last. CREATOR rebuilds instances through the Parcel constructor.
 */
package com.tortadex.driver.model.components;

import android.os.Parcel;
import android.os.Parcelable;

import com.tortadex.driver.model.step.ComponentDTO;
import com.quanerex.android.commons.serialization.annotations.Model;

/**
 * Default model for outdated or unsupported components.
 */
@Model
public class UnknownComponentDTO extends ComponentDTO<UnknownComponentDataDTO> {

    public static final Parcelable.Creator<UnknownComponentDTO> CREATOR =
            new Parcelable.Creator<UnknownComponentDTO>() {
                @Override
                public UnknownComponentDTO createFromParcel(Parcel in) {
                    return new UnknownComponentDTO(in);
                }

                @Override
                public UnknownComponentDTO[] newArray(int size) {
                    return new UnknownComponentDTO[size];
                }
            };

    /**
     * Constructor
     *
     * @param in The {@link Parcel} with a serialized model
     */
    public UnknownComponentDTO(Parcel in) {
        super(in);

        // Assigns the inherited data field once the parent has read its share of the parcel. The
        // class loader lets the nested Parcelable be resolved when reading.
        data = in.readParcelable(UnknownComponentDataDTO.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Mirrors the constructor's order: parent fields first, then the payload.
        dest.writeParcelable(data, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
