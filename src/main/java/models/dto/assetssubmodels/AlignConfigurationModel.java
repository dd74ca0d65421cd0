/*
 * Holds six alignment flags for a layout element and moves them across Android Parcel boundaries.
 * An instance is built either empty, with every flag false, or from a Parcel that writeToParcel
 * filled. The two must agree on field order, which is bottom, top, right, left, horizontal center,
 * vertical center rather than declaration order. After construction the flags are read through the
 * getters, and no method in the class changes them.
 */
package models.dto.assetssubmodels;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

@Model
public final class AlignConfigurationModel implements Parcelable {
    /**
     * Android looks up a public static field named exactly CREATOR to rebuild this type from a
     * Parcel, so renaming or removing it stops unparcelling.
     */
    public static final AlignConfigurationModelCreator CREATOR = new AlignConfigurationModelCreator();
    private boolean alignBottom;
    private boolean alignLeft;
    private boolean alignRight;
    private boolean alignTop;
    private boolean centerHorizontal;
    private boolean centerVertical;

    @Override
    public final int describeContents() {
        return 0;
    }

    /**
     * Writes each flag as one byte, 1 for true and 0 for false, in the order the Parcel
     * constructor reads them back. A new field has to go at the same position here and in that
     * constructor. The flags argument is not consulted.
     */
    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        LandingUtils.checkParameterNotNull(parcel, "parcel");
        parcel.writeByte(this.alignBottom ? (byte) 1 : (byte) 0);
        parcel.writeByte(this.alignTop ? (byte) 1 : (byte) 0);
        parcel.writeByte(this.alignRight ? (byte) 1 : (byte) 0);
        parcel.writeByte(this.alignLeft ? (byte) 1 : (byte) 0);
        parcel.writeByte(this.centerHorizontal ? (byte) 1 : (byte) 0);
        parcel.writeByte(this.centerVertical ? (byte) 1 : (byte) 0);
    }

    public AlignConfigurationModel(Parcel parcel) {
        LandingUtils.checkParameterNotNull(parcel, "parcel");
        // Any non-zero byte reads as true, so the 1 written above maps back to true and 0 maps
        // back to false.
        if (parcel.readByte() != (byte) 0) {
            this.alignBottom = true;
        } else {
            this.alignBottom = false;
        }
        if (parcel.readByte() != (byte) 0) {
            this.alignTop = true;
        } else {
            this.alignTop = false;
        }
        if (parcel.readByte() != (byte) 0) {
            this.alignRight = true;
        } else {
            this.alignRight = false;
        }
        if (parcel.readByte() != (byte) 0) {
            this.alignLeft = true;
        } else {
            this.alignLeft = false;
        }
        if (parcel.readByte() != (byte) 0) {
            this.centerHorizontal = true;
        } else {
            this.centerHorizontal = false;
        }
        if (parcel.readByte() != (byte) 0) {
            this.centerVertical = true;
        } else {
            this.centerVertical = false;
        }
    }

    /**
     * Leaves every flag at its Java default of false.
     */
    public AlignConfigurationModel() {
    }

    public final boolean getAlignBottom() {
        return this.alignBottom;
    }

    public final boolean getAlignLeft() {
        return this.alignLeft;
    }

    public final boolean getAlignRight() {
        return this.alignRight;
    }

    public final boolean getAlignTop() {
        return this.alignTop;
    }

    public final boolean getCenterHorizontal() {
        return this.centerHorizontal;
    }

    public final boolean getCenterVertical() {
        return this.centerVertical;
    }
}
