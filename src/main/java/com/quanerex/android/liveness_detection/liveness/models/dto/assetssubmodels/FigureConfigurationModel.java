/*
 * Carries drawing settings for a figure (radius, stroke, overlay and fade flags, animation
 * duration) across an Android Parcel. writeToParcel emits a float, an int, a string, five flag
 * bytes and then a long. The Parcel constructor must read in exactly that sequence, since a Parcel
 * holds no field names. saveReference defaults to true for the no-arg constructor, and every other
 * field starts at its Java default.
 */
package com.quanerex.android.liveness_detection.liveness.models.dto.assetssubmodels;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

@Model
public final class FigureConfigurationModel implements Parcelable {

    public static final FigureConfigurationModelCreator CREATOR = new FigureConfigurationModelCreator(null);
    private long animationDuration;
    private boolean doFadeInAnimation;
    private boolean invertOverlay;
    private float radius;
    private boolean reDraw;
    private boolean removeFadeOnNext;
    /**
     * Only instances built with the no-arg constructor keep this true; the Parcel constructor
     * overwrites it from the stream.
     */
    private boolean saveReference = true;
    private String strokeColor;
    private int strokeWidth;

    public FigureConfigurationModel() {}

    public FigureConfigurationModel(Parcel parcel) {
        LandingUtils.checkParameterNotNull(parcel, "parcel");
        // The fifth flag byte read below overwrites this reset, so the parceled value always wins.
        this.saveReference = true;
        this.radius = parcel.readFloat();
        this.strokeWidth = parcel.readInt();
        this.strokeColor = parcel.readString();
        this.reDraw = parcel.readByte() != ((byte) 0);
        this.invertOverlay = parcel.readByte() != ((byte) 0);
        this.doFadeInAnimation = parcel.readByte() != ((byte) 0);
        this.removeFadeOnNext = parcel.readByte() != ((byte) 0);
        this.saveReference = parcel.readByte() != ((byte) 0);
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

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        LandingUtils.checkParameterNotNull(parcel, "parcel");
        parcel.writeFloat(this.radius);
        parcel.writeInt(this.strokeWidth);
        // strokeColor may be null; writeString and readString carry null through, and no default
        // is substituted for it.
        parcel.writeString(this.strokeColor);
        parcel.writeByte(this.reDraw ? (byte) 1 : 0);
        parcel.writeByte(this.invertOverlay ? (byte) 1 : 0);
        parcel.writeByte(this.doFadeInAnimation ? (byte) 1 : 0);
        parcel.writeByte(this.removeFadeOnNext ? (byte) 1 : 0);
        parcel.writeByte(this.saveReference ? (byte) 1 : 0);
        parcel.writeLong(this.animationDuration);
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
}
