/*
 * Holds four integer crop thresholds, one for each side of an image, and copies them through a
 * Parcel in left, top, right, bottom order. writeToParcel and the Parcel constructor must keep
 * that order: the values carry no names, so a swap would silently exchange sides. toString prints
 * them in the same order.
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
public final class RecognitionCropConfigurationModel implements Parcelable {

    /**
     * Android looks up this static CREATOR field to rebuild the class from a Parcel.
     */
    public static final RecognitionCropConfigurationModelCreator CREATOR = RecognitionCropConfigurationModelCreator.INSTANCE;
    private int recognitionCropBottomThreshold;
    private int recognitionCropLeftThreshold;
    private int recognitionCropRightThreshold;
    private int recognitionCropTopThreshold;

    /**
     * All four thresholds start at 0. ObjectDetectionConfigurationModel creates one this way as
     * its default crop block.
     */
    public RecognitionCropConfigurationModel() {
    }

    @Override
    public String toString() {
        StringBuilder sb = CameraOptionsHelper.createStringBuilder("RecognitionCropConfigurationModel(recognitionCropLeftThreshold=");
        sb.append(this.recognitionCropLeftThreshold);
        sb.append(", recognitionCropTopThreshold=");
        sb.append(this.recognitionCropTopThreshold);
        sb.append(", recognitionCropRightThreshold=");
        sb.append(this.recognitionCropRightThreshold);
        sb.append(", recognitionCropBottomThreshold=");
        return i.j(sb, this.recognitionCropBottomThreshold, ')');
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        LandingUtils.checkParameterNotNull(parcel, "parcel");
        // Left is written first, and the Parcel constructor reads left first.
        parcel.writeInt(this.recognitionCropLeftThreshold);
        parcel.writeInt(this.recognitionCropTopThreshold);
        parcel.writeInt(this.recognitionCropRightThreshold);
        parcel.writeInt(this.recognitionCropBottomThreshold);
    }

    public RecognitionCropConfigurationModel(Parcel parcel) {
        this();
        LandingUtils.checkParameterNotNull(parcel, "parcel");
        // Each readInt takes the next four bytes, so an extra or missing write above shifts every
        // later side.
        this.recognitionCropLeftThreshold = parcel.readInt();
        this.recognitionCropTopThreshold = parcel.readInt();
        this.recognitionCropRightThreshold = parcel.readInt();
        this.recognitionCropBottomThreshold = parcel.readInt();
    }

    public final int getRecognitionCropBottomThreshold() {
        return this.recognitionCropBottomThreshold;
    }

    public final int getRecognitionCropLeftThreshold() {
        return this.recognitionCropLeftThreshold;
    }

    public final int getRecognitionCropRightThreshold() {
        return this.recognitionCropRightThreshold;
    }

    public final int getRecognitionCropTopThreshold() {
        return this.recognitionCropTopThreshold;
    }
}
