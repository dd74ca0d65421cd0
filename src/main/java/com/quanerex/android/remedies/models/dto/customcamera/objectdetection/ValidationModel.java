/*
 * Describes one validation step: a named validation, whether it is mandatory, a delay, optional
 * vibration with its duration, and a flag about fallback. The six values move through a Parcel in
 * a fixed order shared by writeToParcel and the Parcel constructor. ObjectDetectionModel keeps a
 * list of these steps.
 */
package com.quanerex.android.remedies.models.dto.customcamera.objectdetection;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.camera.core.processing.i;

import com.google.android.gms.common.annotation.KeepName;
import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import unnamed.CameraOptionsHelper;

@KeepName
@Model
public final class ValidationModel implements Parcelable {

    /**
     * Android finds this static CREATOR field when it rebuilds the class from a Parcel, including
     * when instances are read as list elements.
     */
    public static final ValidationModelCreator CREATOR = ValidationModelCreator.INSTANCE;
    private boolean avoidIfFallback;
    private long delay;
    private boolean doVibration;
    private boolean isMandatory;
    /**
     * May be null, because writeString and readString carry null through unchanged.
     */
    private String validation;
    private long vibrationDuration;

    public ValidationModel() {
    }

    @Override
    public String toString() {
        StringBuilder sb = CameraOptionsHelper.createStringBuilder("ValidationModel(validation=");
        sb.append(this.validation);
        sb.append(", isMandatory=");
        sb.append(this.isMandatory);
        sb.append(", delay=");
        sb.append(this.delay);
        sb.append(", doVibration=");
        sb.append(this.doVibration);
        sb.append(", vibrationDuration=");
        sb.append(this.vibrationDuration);
        sb.append(", avoidIfFallback=");
        return i.p(sb, this.avoidIfFallback, ')');
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        LandingUtils.checkParameterNotNull(parcel, "parcel");
        // The string comes first. After it, the booleans are written as one byte each (1 or 0),
        // interleaved with the two long values.
        parcel.writeString(this.validation);
        parcel.writeByte(this.isMandatory ? (byte) 1 : (byte) 0);
        parcel.writeLong(this.delay);
        parcel.writeByte(this.doVibration ? (byte) 1 : (byte) 0);
        parcel.writeLong(this.vibrationDuration);
        parcel.writeByte(this.avoidIfFallback ? (byte) 1 : (byte) 0);
    }

    public ValidationModel(Parcel parcel) {
        this();
        LandingUtils.checkParameterNotNull(parcel, "parcel");
        this.validation = parcel.readString();
        // Local result for avoidIfFallback, which is the last value in the Parcel and so is read
        // last.
        boolean avoid = false;
        this.isMandatory = parcel.readByte() != 0;
        this.delay = parcel.readLong();
        this.doVibration = parcel.readByte() != 0;
        this.vibrationDuration = parcel.readLong();
        // Any nonzero byte gives true. A written 0 leaves the local value false.
        if (parcel.readByte() != 0) {
            avoid = true;
        }
        this.avoidIfFallback = avoid;
    }

    public final long getDelay() {
        return this.delay;
    }

    public final boolean getDoVibration() {
        return this.doVibration;
    }

    public final String getValidation() {
        return this.validation;
    }

    public final long getVibrationDuration() {
        return this.vibrationDuration;
    }

    public final boolean isAvoidIfFallback() {
        return this.avoidIfFallback;
    }

    public final boolean isMandatory() {
        return this.isMandatory;
    }
}
