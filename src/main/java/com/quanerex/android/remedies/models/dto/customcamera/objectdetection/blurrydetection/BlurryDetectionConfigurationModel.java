/*
 * Holds the five blur-detection settings and carries them across Android Parcels. The Parcel
 * constructor reads the fields back in exactly the order writeToParcel writes them: the flag as
 * one byte, then three ints, then the string. The class has only getters, so no code here changes
 * the values after construction.
 */
package com.quanerex.android.remedies.models.dto.customcamera.objectdetection.blurrydetection;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.camera.core.processing.i;

import com.google.android.gms.common.annotation.KeepName;
import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

@KeepName
@Model
public final class BlurryDetectionConfigurationModel implements Parcelable {
    /**
     * Parcelable needs a public static field named CREATOR; here every unparcel shares one creator
     * instance.
     */
    public static final BlurryDetectionConfigurationModelCreator CREATOR = BlurryDetectionConfigurationModelCreator.INSTANCE;
    private int blurryDetectionCountOut;
    private boolean doBlurryOnRecognition;
    private int recognitionVarianceThreshold;
    private String validationToResetLastValues;
    private int varianceThreshold;

    /**
     * Leaves every field at its Java default: both ints and the count at 0, the flag false and the
     * string null.
     */
    public BlurryDetectionConfigurationModel() {
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcelled contents hold no file descriptors.
        return 0;
    }

    @Override
    public String toString() {
        // Labels in this text are fixed strings typed by hand, so renaming a field does not update
        // them.
        StringBuilder sb = unnamed.CameraOptionsHelper.createStringBuilder("BlurryDetectionConfigurationModel(doBlurryOnRecognition=");
        sb.append(this.doBlurryOnRecognition);
        sb.append(", ");
        sb.append("varianceThreshold=");
        sb.append(this.varianceThreshold);
        sb.append(", ");
        sb.append("recognitionVarianceThreshold=");
        sb.append(this.recognitionVarianceThreshold);
        sb.append(", ");
        sb.append("blurryDetectionsCountOut=");
        sb.append(this.blurryDetectionCountOut);
        sb.append(",");
        sb.append("validationToResetLastValues=");
        return i.k(sb, this.validationToResetLastValues, ')');
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        LandingUtils.checkParameterNotNull(parcel, "parcel");
        // The boolean goes out as byte 1 or 0, because Parcel is read back with readByte in the
        // constructor; changing the write order here without the constructor would shift every
        // later field.
        parcel.writeByte(this.doBlurryOnRecognition ? (byte) 1 : 0);
        parcel.writeInt(this.varianceThreshold);
        parcel.writeInt(this.recognitionVarianceThreshold);
        parcel.writeInt(this.blurryDetectionCountOut);
        parcel.writeString(this.validationToResetLastValues);
    }

    public BlurryDetectionConfigurationModel(Parcel parcel) {
        // Starts from the default constructor, then overwrites every field from the parcel.
        this();
        LandingUtils.checkParameterNotNull(parcel, "parcel");
        boolean z = true;
        // Any nonzero byte reads as true; only 0 gives false.
        if (parcel.readByte() == 0) {
            z = false;
        }
        this.doBlurryOnRecognition = z;
        this.varianceThreshold = parcel.readInt();
        this.recognitionVarianceThreshold = parcel.readInt();
        this.blurryDetectionCountOut = parcel.readInt();
        // The string may come back null, as when null was written.
        this.validationToResetLastValues = parcel.readString();
    }

    public final int getBlurryDetectionCountOut() {
        return this.blurryDetectionCountOut;
    }

    public final boolean getDoBlurryOnRecognition() {
        return this.doBlurryOnRecognition;
    }

    public final int getRecognitionVarianceThreshold() {
        return this.recognitionVarianceThreshold;
    }

    public final String getValidationToResetLastValues() {
        return this.validationToResetLastValues;
    }

    public final int getVarianceThreshold() {
        return this.varianceThreshold;
    }
}
