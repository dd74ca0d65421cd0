/*
 * Abstract base for input constraints that is parcelable through MeliParcelable. During JSON
 * deserialization the "type" property picks one of six named subtypes. It holds an error message,
 * a type string and tracking data, which are read and written in the same order: error message,
 * type, then tracks. Subclasses supply validate, which takes an input String and returns a String.
 */
package com.tortadex.driver.model.components.constraints;

import android.os.Parcel;

import androidx.camera.core.processing.i;

import com.tortadex.driver.model.tracks.TrackDTO;
import com.tortadex.driver.util.MeliParcelable;
import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.commons.serialization.annotations.JsonSubType;
import com.quanerex.android.commons.serialization.annotations.JsonSubTypes;
import com.quanerex.android.commons.serialization.annotations.JsonTypeInfo;

/**
 * The value of "type" selects the subclass; for example, "max_length" yields MaxLengthConstraint
 * and "document_format" yields DocumentFormatConstraint.
 */
@JsonTypeInfo(property = "type")
@JsonSubTypes(
        {
                @JsonSubType(name = "max_length", value = MaxLengthConstraint.class),
                @JsonSubType(name = "min_length", value = MinLengthConstraint.class),
                @JsonSubType(name = "required", value = RequiredConstraint.class),
                @JsonSubType(name = "regex", value = RegExConstraint.class),
                @JsonSubType(name = "match", value = MatchConstraint.class),
                @JsonSubType(name = "document_format", value = DocumentFormatConstraint.class)
        }
)
@Model
public abstract class ComponentConstraint implements MeliParcelable {

    private final String errorMessage;
    private final TrackDTO tracks;
    private final String type;

    public ComponentConstraint(Parcel parcel) {
        // The read order must match writeToParcel exactly: errorMessage, type, then tracks. Any
        // change here must be made there too.
        errorMessage = parcel.readString();
        type = parcel.readString();
        tracks = (TrackDTO) parcel.readParcelable(TrackDTO.class.getClassLoader());
    }

    public abstract String validate(String str);

    @Override
    public String toString() {
        // Includes only errorMessage and type; tracks is left out of the output.
        return i.i("ComponentConstraint(errorMessage=", this.errorMessage, ", type=", this.type, ")");
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(errorMessage);
        dest.writeString(type);
        dest.writeParcelable(tracks, flags);
    }

    @Override
    public int describeContents() {
        // Defers to the default implementation supplied by MeliParcelable.
        return MeliParcelable.DefaultImpls.describeContents(this);
    }

    public final String getErrorMessage() {
        return errorMessage;
    }

    public final TrackDTO getTracks() {
        return tracks;
    }

    public final String getType() {
        return type;
    }

}
