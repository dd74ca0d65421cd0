/*
 * Bundles three optional strings (style, fontWeight and textAlign) and round-trips them through an
 * Android Parcel in that order.
 */
package com.quanerex.android.liveness_detection.liveness.models.dto.assetssubmodels;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

@Model
public final class TextConfigurationModel implements Parcelable {

    public static final TextConfigurationModelCreator CREATOR = new TextConfigurationModelCreator(null);
    private String fontWeight;
    private String style;
    private String textAlign;

    /**
     * Stores the arguments as given, nulls included; the parameter order style, fontWeight,
     * textAlign matches the parcel order.
     */
    public TextConfigurationModel(String style, String fontWeight, String textAlign) {
        this.style = style;
        this.fontWeight = fontWeight;
        this.textAlign = textAlign;
    }

    public TextConfigurationModel(Parcel parcel) {
        LandingUtils.checkParameterNotNull(parcel, "parcel");
        this.style = parcel.readString();
        this.fontWeight = parcel.readString();
        this.textAlign = parcel.readString();
    }

    /**
     * All three fields stay null with this constructor; writeString then writes nulls, which the
     * Parcel constructor reads back as null.
     */
    public TextConfigurationModel() {}

    public final String getFontWeight() {
        return this.fontWeight;
    }

    public final String getStyle() {
        return this.style;
    }

    public final String getTextAlign() {
        return this.textAlign;
    }

    /**
     * Returns 0 because only strings are written, with no file descriptors.
     */
    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        LandingUtils.checkParameterNotNull(parcel, "parcel");
        parcel.writeString(this.style);
        parcel.writeString(this.fontWeight);
        parcel.writeString(this.textAlign);
    }
}
