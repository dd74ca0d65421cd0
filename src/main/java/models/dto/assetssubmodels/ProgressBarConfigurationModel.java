/*
 * Holds progress bar settings and moves them through an Android Parcel: colors, from and to
 * progress values, animation and spinner flags, a delay between actions, and how text slides in
 * and out. Both constructors start the two text sides at "center". The Parcel constructor then
 * replaces each side with the value that was written, unless that value is null. writeToParcel and
 * the Parcel constructor must list fields in the same order. setProgressFrom is the only mutator,
 * so after construction only the starting value can change.
 */
package models.dto.assetssubmodels;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

@Model
public final class ProgressBarConfigurationModel implements Parcelable {
    public static final ProgressBarConfigurationModelCreator CREATOR = new ProgressBarConfigurationModelCreator();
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
    private String textAnimationSideIn;
    private String textAnimationSideOut;
    private long textAnimationDuration;
    private boolean trackAsset;

    /**
     * Sets the text sides to "center", so a fresh instance never returns null from
     * getTextAnimationSideIn or getTextAnimationSideOut.
     */
    public ProgressBarConfigurationModel() {
        this.textAnimationSideIn = "center";
        this.textAnimationSideOut = "center";
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    /**
     * The order is two color strings, the from and to ints, five flag bytes, the delay long, the
     * trackAsset byte, the two side strings, then the text duration long. trackAsset sits between
     * the two longs. Moving any write without the same move in the constructor misreads every
     * value after it.
     */
    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        LandingUtils.checkParameterNotNull(parcel, "parcel");
        parcel.writeString(this.backgroundColor);
        parcel.writeString(this.progressColor);
        parcel.writeInt(this.progressFrom);
        parcel.writeInt(this.progressTo);
        parcel.writeByte(this.doAnimation ? (byte) 1 : (byte) 0);
        parcel.writeByte(this.showSpinner ? (byte) 1 : (byte) 0);
        parcel.writeByte(this.rebuild ? (byte) 1 : (byte) 0);
        parcel.writeByte(this.doFade ? (byte) 1 : (byte) 0);
        parcel.writeByte(this.changeColorFirst ? (byte) 1 : (byte) 0);
        parcel.writeLong(this.delayBetweenAction);
        parcel.writeByte(this.trackAsset ? (byte) 1 : (byte) 0);
        parcel.writeString(this.textAnimationSideIn);
        parcel.writeString(this.textAnimationSideOut);
        parcel.writeLong(this.textAnimationDuration);
    }

    public ProgressBarConfigurationModel(Parcel parcel) {
        LandingUtils.checkParameterNotNull(parcel, "parcel");
        // Defaults are set before reading so the null fallbacks below have "center" to fall back
        // on.
        this.textAnimationSideIn = "center";
        this.textAnimationSideOut = "center";
        this.backgroundColor = parcel.readString();
        this.progressColor = parcel.readString();
        this.progressFrom = parcel.readInt();
        this.progressTo = parcel.readInt();
        // Each flag byte reads as true when it is non-zero, matching the 1 or 0 written by
        // writeToParcel.
        if (parcel.readByte() != (byte) 0) {
            this.doAnimation = true;
        } else {
            this.doAnimation = false;
        }
        if (parcel.readByte() != (byte) 0) {
            this.showSpinner = true;
        } else {
            this.showSpinner = false;
        }
        if (parcel.readByte() != (byte) 0) {
            this.rebuild = true;
        } else {
            this.rebuild = false;
        }
        if (parcel.readByte() != (byte) 0) {
            this.doFade = true;
        } else {
            this.doFade = false;
        }
        if (parcel.readByte() != (byte) 0) {
            this.changeColorFirst = true;
        } else {
            this.changeColorFirst = false;
        }
        // The delay is read between the fifth flag and trackAsset, matching its place in
        // writeToParcel.
        this.delayBetweenAction = parcel.readLong();
        if (parcel.readByte() != (byte) 0) {
            this.trackAsset = true;
        } else {
            this.trackAsset = false;
        }
        // A missing side keeps the "center" default
        String readString = parcel.readString();
        if (readString == null) {
            readString = this.textAnimationSideIn;
        }
        this.textAnimationSideIn = readString;
        readString = parcel.readString();
        // The out side uses the same fallback. Example: a side written as null reads back as
        // "center", so a round trip never yields a null side.
        if (readString == null) {
            readString = this.textAnimationSideOut;
        }
        this.textAnimationSideOut = readString;
        this.textAnimationDuration = parcel.readLong();
    }

    public final String getBackgroundColor() {
        return this.backgroundColor;
    }

    public final boolean getChangeColorFirst() {
        return this.changeColorFirst;
    }

    public final long getDelayBetweenAction() {
        return this.delayBetweenAction;
    }

    public final boolean getDoAnimation() {
        return this.doAnimation;
    }

    public final boolean getDoFade() {
        return this.doFade;
    }

    public final String getProgressColor() {
        return this.progressColor;
    }

    public final int getProgressFrom() {
        return this.progressFrom;
    }

    public final int getProgressTo() {
        return this.progressTo;
    }

    public final boolean getRebuild() {
        return this.rebuild;
    }

    public final boolean getShowSpinner() {
        return this.showSpinner;
    }

    public final long getTextAnimationDuration() {
        return this.textAnimationDuration;
    }

    public final String getTextAnimationSideIn() {
        return this.textAnimationSideIn;
    }

    public final String getTextAnimationSideOut() {
        return this.textAnimationSideOut;
    }

    /**
     * Changes only the starting value. Nothing ties it to progressTo, so a value above progressTo
     * is stored as given.
     */
    public final void setProgressFrom(int i) {
        this.progressFrom = i;
    }
}
