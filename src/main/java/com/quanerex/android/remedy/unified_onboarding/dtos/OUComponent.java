/*
 * Holds the fields shared by challenge components: three strings and a typed list of Validation,
 * all of which travel through a Parcel. Logo and OptionsGroup extend it. Their constructors call
 * super(in) and their writeToParcel calls super first, so these four fields always open a
 * subclass's parcel.
 */
package com.quanerex.android.remedy.unified_onboarding.dtos;

import android.os.Parcel;
import android.os.Parcelable;
import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.portable_widget.dtos.PortableWidgetCreator;
import java.util.List;

/**
 * A component of a challenge: its id (the key of its output), type, tracking id and validations.
 */
@Model
public class OUComponent implements Parcelable {

    public static final Parcelable.Creator<OUComponent> CREATOR = new PortableWidgetCreator(28);

    public final String id;
    public final String type;
    public final String trackId;
    public final List<Validation> validations;

    public OUComponent(String id, String type, String trackId, List<Validation> validations) {
        this.id = id;
        this.type = type;
        this.trackId = trackId;
        this.validations = validations;
    }

    public OUComponent(Parcel in) {
        id = in.readString();
        type = in.readString();
        trackId = in.readString();
        // Reads the list back through Validation.CREATOR, to match writeTypedList. A null list
        // reads back as null.
        validations = in.createTypedArrayList(Validation.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Adding a field here changes the layout of every subclass parcel, because the subclass fields
     * come after these.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(type);
        dest.writeString(trackId);
        dest.writeTypedList(validations);
    }
}
