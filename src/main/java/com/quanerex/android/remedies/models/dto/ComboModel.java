package com.quanerex.android.remedies.models.dto;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.annotation.KeepName;
import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.HashMap;

import unnamed.CameraOptionsHelper;

/**
 * The type Combo model.
 */
@Model
@KeepName
@SuppressWarnings({"WeakerAccess", "unused"})
public final class ComboModel implements Parcelable {

    private HashMap<String, String> values;

    private String defaultValue;

    // Has no getter; it is only parceled and printed.
    private String title;

    private String label;

    /**
     * An instance of ComboModelCreator which creates the ComboModel from the parcel passed
     */
    public static final ComboModelCreator CREATOR = ComboModelCreator.INSTANCE;

    /**
     * Returns a combo model object initialized from a parcel
     *
     * @param parcel Parcel object containing the combo model as a byte stream
     */
    public ComboModel(Parcel parcel) {
        LandingUtils.checkParameterNotNull(parcel, "parcel");
        // A map written as null reads back as null, so getValues() can return null; entries are
        // loaded with the String class loader.
        this.values = parcel.readHashMap(String.class.getClassLoader());
        this.defaultValue = parcel.readString();
        this.title = parcel.readString();
        this.label = parcel.readString();
    }

    // Leaves every field null, including values.
    public ComboModel() {}

    public final String getDefaultValue() {
        return defaultValue;
    }

    public final String getLabel() {
        return label;
    }

    // Returns the stored map itself, not a copy.
    public final HashMap<String, String> getValues() {
        return values;
    }

    /**
     * Returns a string representation of the ComboModel object
     *
     * @return a string representation of the ComboModel object
     */
    @Override
    public String toString() {
        StringBuilder builder = CameraOptionsHelper.createStringBuilder("ComboModel{, values=").append(this.values).append(", defaultValue='").append(this.defaultValue);
        builder.append("', title='").append(this.title).append("', label='");
        String currentLabel = this.label;
        return CameraOptionsHelper.appendStrings(builder, currentLabel, "'}");
    }

    /**
     * Returns a value, indicating the kind of Parcelable represented by the Parcel - 0 in this case
     *
     * @return 0, since the ComboModel is not a special type of Parcelable
     */
    public final int describeContents() {
        return 0;
    }

    /**
     * Dumps the ComboModel object into the parcel
     */
    public final void writeToParcel(Parcel parcel, int position) {
        LandingUtils.checkParameterNotNull(parcel, "parcel");
        // Order must match ComboModel(Parcel): values, defaultValue, title, label.
        parcel.writeMap(values);
        parcel.writeString(defaultValue);
        parcel.writeString(title);
        parcel.writeString(label);
    }
}
