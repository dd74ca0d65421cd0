/*
 * Holds text styling strings for style, font weight and alignment, plus a flag marking the text as
 * an accessibility heading, and moves them through an Android Parcel. There are three
 * constructors: an empty one, one from the three strings, and one from a Parcel that reads in the
 * order writeToParcel writes.
 */
package models.dto.assetssubmodels;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

@Model
public final class TextConfigurationModel implements Parcelable {
    public static final TextConfigurationModelCreator CREATOR = new TextConfigurationModelCreator();
    private String fontWeight;
    private boolean isAccessibilityHeading;
    private String style;
    private String textAlign;

    /**
     * Sets only the three strings, so isAccessibilityHeading stays false for every instance built
     * this way.
     */
    public TextConfigurationModel(String style, String fontWeight, String textAlign) {
        this.style = style;
        this.fontWeight = fontWeight;
        this.textAlign = textAlign;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    /**
     * Writes the three strings first and the heading flag last as 1 or 0. Null strings are written
     * as null markers and read back as null.
     */
    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        LandingUtils.checkParameterNotNull(parcel, "parcel");
        parcel.writeString(this.style);
        parcel.writeString(this.fontWeight);
        parcel.writeString(this.textAlign);
        parcel.writeByte(this.isAccessibilityHeading ? (byte) 1 : (byte) 0);
    }

    public TextConfigurationModel(Parcel parcel) {
        LandingUtils.checkParameterNotNull(parcel, "parcel");
        this.style = parcel.readString();
        this.fontWeight = parcel.readString();
        this.textAlign = parcel.readString();
        // Any non-zero byte reads as true.
        if (parcel.readByte() != (byte) 0) {
            this.isAccessibilityHeading = true;
        } else {
            this.isAccessibilityHeading = false;
        }
    }

    /**
     * Leaves all three strings null and the heading flag false.
     */
    public TextConfigurationModel() {
    }

    public final String getFontWeight() {
        return this.fontWeight;
    }

    public final String getStyle() {
        return this.style;
    }

    public final String getTextAlign() {
        return this.textAlign;
    }

    public final boolean getAccessibilityHeading() {
        return this.isAccessibilityHeading;
    }
}
