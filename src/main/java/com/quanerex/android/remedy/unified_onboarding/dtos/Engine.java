/*
 * Packs one validation rule into a Parcel: its type string, a three-state negation flag and a
 * nested Data. A nullable Boolean has no direct Parcel form, so it is written as a presence int
 * followed by a value int.
 */
package com.quanerex.android.remedy.unified_onboarding.dtos;

import android.os.Parcel;
import android.os.Parcelable;
import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.portable_widget.dtos.PortableWidgetCreator;

/**
 * One rule of a validation: its type (which validator runs it), whether it is negated and its parameters.
 */
@Model
public class Engine implements Parcelable {

    public static final Parcelable.Creator<Engine> CREATOR = new PortableWidgetCreator(24);

    public final String type;
    public final Boolean negated;
    public final Data data;

    public Engine(String type, Boolean negated, Data data) {
        this.type = type;
        this.negated = negated;
        this.data = data;
    }

    public Engine(Parcel in) {
        type = in.readString();
        // A null negated is written as 0 and reads back as null. False is written as 1 then 0, and
        // true as 1 then 1. The second readInt runs only when the first returned a non-zero value.
        negated = in.readInt() == 0 ? null : Boolean.valueOf(in.readInt() == 1);
        // Passes Data's class loader so that the class named in the stream can be loaded. A data
        // that was null when written with writeParcelable reads back as null.
        data = in.readParcelable(Data.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        if (negated == null) { dest.writeInt(0); } else { dest.writeInt(1); dest.writeInt(negated ? 1 : 0); };
        dest.writeParcelable(data, flags);
    }
}
