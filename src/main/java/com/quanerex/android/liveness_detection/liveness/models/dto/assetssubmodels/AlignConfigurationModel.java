/*
 * Holds six alignment flags and moves them through an Android Parcel, one byte per flag. The
 * Parcel constructor and writeToParcel must visit the flags in the same order: bottom, top, right,
 * left, center horizontal, center vertical. That order differs from the declaration order, and
 * changing one side without the other shifts every later flag onto its neighbour. An instance from
 * the no-arg constructor has all six flags false.
 */
package com.quanerex.android.liveness_detection.liveness.models.dto.assetssubmodels;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

@Model
public final class AlignConfigurationModel implements Parcelable {

    public static final AlignConfigurationModelCreator CREATOR = new AlignConfigurationModelCreator(null);
    private boolean alignBottom;
    private boolean alignLeft;
    private boolean alignRight;
    private boolean alignTop;
    private boolean centerHorizontal;
    private boolean centerVertical;

    /**
     * Each byte is read as true when non-zero, so a flag written as 1 by writeToParcel comes back
     * true and a 0 comes back false.
     */
    public AlignConfigurationModel(Parcel parcel) {
        LandingUtils.checkParameterNotNull(parcel, "parcel");
        boolean centerVerticalValue = false;
        this.alignBottom = parcel.readByte() != ((byte) 0);
        this.alignTop = parcel.readByte() != ((byte) 0);
        this.alignRight = parcel.readByte() != ((byte) 0);
        this.alignLeft = parcel.readByte() != ((byte) 0);
        this.centerHorizontal = parcel.readByte() != ((byte) 0);
        // The same non-zero test as above goes through a local that starts false; this sixth byte
        // becomes centerVertical.
        if (parcel.readByte() != ((byte) 0)) {
            centerVerticalValue = true;
        }
        this.centerVertical = centerVerticalValue;
    }

    public AlignConfigurationModel() {}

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

    /**
     * Returns 0 because only plain bytes are written, with no file descriptors.
     */
    @Override
    public final int describeContents() {
        return 0;
    }

    public final boolean getCenterHorizontal() {
        return this.centerHorizontal;
    }

    public final boolean getCenterVertical() {
        return this.centerVertical;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        LandingUtils.checkParameterNotNull(parcel, "parcel");
        parcel.writeByte(this.alignBottom ? (byte) 1 : 0);
        parcel.writeByte(this.alignTop ? (byte) 1 : 0);
        parcel.writeByte(this.alignRight ? (byte) 1 : 0);
        parcel.writeByte(this.alignLeft ? (byte) 1 : 0);
        parcel.writeByte(this.centerHorizontal ? (byte) 1 : 0);
        parcel.writeByte(this.centerVertical ? (byte) 1 : 0);
    }
}
