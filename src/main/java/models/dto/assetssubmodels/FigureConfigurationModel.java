/*
 * Holds drawing settings for a figure and moves them through an Android Parcel: a radius, a stroke
 * width and color, five overlay and animation flags, and an animation duration. The Parcel
 * constructor reads fields in the order writeToParcel writes them: radius, stroke width, stroke
 * color, the five flag bytes, then the duration. Apart from the getters, the only change after
 * construction is disableFadeInAnimation, which clears one flag. saveReference starts true, and
 * every other field starts at its Java default.
 */
package models.dto.assetssubmodels;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

@Model
public final class FigureConfigurationModel implements Parcelable {
    public static final FigureConfigurationModelCreator CREATOR = new FigureConfigurationModelCreator();
    private long animationDuration;
    private boolean doFadeInAnimation;
    private boolean invertOverlay;
    private float radius;
    private boolean reDraw;
    private boolean removeFadeOnNext;
    /**
     * Unlike the other flags this one defaults to true, so an instance built with the no-argument
     * constructor reports getSaveReference() as true.
     */
    private boolean saveReference = true;
    private String strokeColor;
    private int strokeWidth;

    public FigureConfigurationModel() {
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    /**
     * Writes the float, int and String first and the long last. Changing this sequence without
     * making the same change in the Parcel constructor shifts every later read. A null strokeColor
     * is written as a null string and reads back as null.
     */
    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        LandingUtils.checkParameterNotNull(parcel, "parcel");
        parcel.writeFloat(this.radius);
        parcel.writeInt(this.strokeWidth);
        parcel.writeString(this.strokeColor);
        parcel.writeByte(this.reDraw ? (byte) 1 : (byte) 0);
        parcel.writeByte(this.invertOverlay ? (byte) 1 : (byte) 0);
        parcel.writeByte(this.doFadeInAnimation ? (byte) 1 : (byte) 0);
        parcel.writeByte(this.removeFadeOnNext ? (byte) 1 : (byte) 0);
        parcel.writeByte(this.saveReference ? (byte) 1 : (byte) 0);
        parcel.writeLong(this.animationDuration);
    }

    public FigureConfigurationModel(Parcel parcel) {
        LandingUtils.checkParameterNotNull(parcel, "parcel");
        // Sets the default again before reading, but the fifth flag byte below always overwrites
        // it, so the value from the parcel wins.
        this.saveReference = true;
        this.radius = parcel.readFloat();
        this.strokeWidth = parcel.readInt();
        this.strokeColor = parcel.readString();
        // Each flag byte reads as true when it is non-zero, mirroring the 1 or 0 that
        // writeToParcel writes.
        if (parcel.readByte() != (byte) 0) {
            this.reDraw = true;
        } else {
            this.reDraw = false;
        }
        if (parcel.readByte() != (byte) 0) {
            this.invertOverlay = true;
        } else {
            this.invertOverlay = false;
        }
        if (parcel.readByte() != (byte) 0) {
            this.doFadeInAnimation = true;
        } else {
            this.doFadeInAnimation = false;
        }
        if (parcel.readByte() != (byte) 0) {
            this.removeFadeOnNext = true;
        } else {
            this.removeFadeOnNext = false;
        }
        if (parcel.readByte() != (byte) 0) {
            this.saveReference = true;
        } else {
            this.saveReference = false;
        }
        this.animationDuration = parcel.readLong();
    }

    public final long getAnimationDuration() {
        return this.animationDuration;
    }

    public final boolean getDoFadeInAnimation() {
        return this.doFadeInAnimation;
    }

    public final boolean getInvertOverlay() {
        return this.invertOverlay;
    }

    public final float getRadius() {
        return this.radius;
    }

    public final boolean getReDraw() {
        return this.reDraw;
    }

    public final boolean getRemoveFadeOnNext() {
        return this.removeFadeOnNext;
    }

    public final boolean getSaveReference() {
        return this.saveReference;
    }

    public final String getStrokeColor() {
        return this.strokeColor;
    }

    public final int getStrokeWidth() {
        return this.strokeWidth;
    }

    /**
     * Clears only the fade-in flag and leaves animationDuration and removeFadeOnNext as they were.
     */
    public final void disableFadeInAnimation() {
        this.doFadeInAnimation = false;
    }
}
