/*
 * Describes a progress bar's colors, range, animation flags and text-animation timing. It writes
 * them to an Android Parcel as two strings, two ints, five flag bytes, a long, a flag byte, two
 * strings and a long. The Parcel constructor mirrors writeToParcel field for field. Both
 * text-animation sides default to "center", and the Parcel constructor keeps that default whenever
 * the stream holds null for a side, so neither side is null after unparcelling.
 */
package com.quanerex.android.liveness_detection.liveness.models.dto.assetssubmodels;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

@Model
public final class ProgressBarConfigurationModel implements Parcelable {

    public static final ProgressBarConfigurationModelCreator CREATOR = new ProgressBarConfigurationModelCreator(null);
    private String backgroundColor;
    private boolean changeColorFirst;
    private long delayBetweenAction;
    private boolean doAnimation;
    private boolean doFade;
    private String progressColor;
    private int progressFrom;
    private int progressTo;
    private boolean rebuild;
    private boolean showSpinner;
    private long textAnimationDuration;
    private String textAnimationSideIn = "center";
    private String textAnimationSideOut = "center";
    private boolean trackAsset;

    public ProgressBarConfigurationModel() {}

    public ProgressBarConfigurationModel(Parcel parcel) {
        LandingUtils.checkParameterNotNull(parcel, "parcel");
        // The defaults are set first so that the null checks further down have a value to fall
        // back on.
        this.textAnimationSideIn = "center";
        this.textAnimationSideOut = "center";
        this.backgroundColor = parcel.readString();
        this.progressColor = parcel.readString();
        this.progressFrom = parcel.readInt();
        this.progressTo = parcel.readInt();
        // Each flag byte is true when non-zero, matching the 1 or 0 written in writeToParcel.
        this.doAnimation = parcel.readByte() != ((byte) 0);
        this.showSpinner = parcel.readByte() != ((byte) 0);
        this.rebuild = parcel.readByte() != ((byte) 0);
        this.doFade = parcel.readByte() != ((byte) 0);
        this.changeColorFirst = parcel.readByte() != ((byte) 0);
        this.delayBetweenAction = parcel.readLong();
        this.trackAsset = parcel.readByte() != ((byte) 0);
        // For example, if the sender wrote null for textAnimationSideIn, readString yields null
        // and the field stays "center"; any non-null string replaces the default.
        String readString = parcel.readString();
        this.textAnimationSideIn = readString == null ? this.textAnimationSideIn : readString;
        readString = parcel.readString();
        this.textAnimationSideOut = readString == null ? this.textAnimationSideOut : readString;
        this.textAnimationDuration = parcel.readLong();
    }

    public final String getBackgroundColor() {
        return this.backgroundColor;
    }

    public final long getDelayBetweenAction() {
        return this.delayBetweenAction;
    }

    public final boolean getDoAnimation() {
        return this.doAnimation;
    }

    public final String getProgressColor() {
        return this.progressColor;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    public final int getProgressFrom() {
        return this.progressFrom;
    }

    public final int getProgressTo() {
        return this.progressTo;
    }

    public final boolean getShowSpinner() {
        return this.showSpinner;
    }

    public final long getTextAnimationDuration() {
        return this.textAnimationDuration;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        LandingUtils.checkParameterNotNull(parcel, "parcel");
        parcel.writeString(this.backgroundColor);
        parcel.writeString(this.progressColor);
        parcel.writeInt(this.progressFrom);
        parcel.writeInt(this.progressTo);
        parcel.writeByte(this.doAnimation ? (byte) 1 : 0);
        parcel.writeByte(this.showSpinner ? (byte) 1 : 0);
        parcel.writeByte(this.rebuild ? (byte) 1 : 0);
        parcel.writeByte(this.doFade ? (byte) 1 : 0);
        parcel.writeByte(this.changeColorFirst ? (byte) 1 : 0);
        parcel.writeLong(this.delayBetweenAction);
        parcel.writeByte(this.trackAsset ? (byte) 1 : 0);
        // These two strings go after trackAsset and before textAnimationDuration, and the reader
        // depends on that exact position.
        parcel.writeString(this.textAnimationSideIn);
        parcel.writeString(this.textAnimationSideOut);
        parcel.writeLong(this.textAnimationDuration);
    }
}
