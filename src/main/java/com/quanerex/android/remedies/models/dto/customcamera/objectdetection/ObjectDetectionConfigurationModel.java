/*
 * Carries the settings for camera object detection: detection and automatic-capture switches,
 * focus and fallback timings, three label lists, confidence and shape thresholds, model download
 * and readiness settings, and image normalisation values. Instances are built empty or from a
 * Parcel. writeToParcel and the Parcel constructor share one fixed field order, which acts as the
 * wire format. toString lists the same values in that order for logs. Getters return the stored
 * objects themselves, so the lists and the nested crop settings they hand out belong to the model.
 */
package com.quanerex.android.remedies.models.dto.customcamera.objectdetection;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.annotation.KeepName;
import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import unnamed.CameraOptionsHelper;

import java.util.ArrayList;
import java.util.List;

@KeepName
@Model
public final class ObjectDetectionConfigurationModel implements Parcelable {

    /**
     * Android reads this static field named CREATOR when it rebuilds the class from a Parcel.
     */
    public static final ObjectDetectionConfigurationModelCreator CREATOR = ObjectDetectionConfigurationModelCreator.INSTANCE;
    private List<String> allowLabels;
    private boolean automaticCaptureEnable;
    private float borderThreshold;
    private int confidenceThreshold;
    private boolean cropRecognitionImage;
    private List<String> deniedLabels;
    private boolean detectionIsAllowed;
    /**
     * Starts at 1 rather than 0. The Parcel constructor always overwrites it, but an instance made
     * with the no-argument constructor keeps 1.
     */
    private int extraLabelIndex = 1;
    private long fallbackDelay;
    private long fallbackTimeoutCount;
    private boolean focusOnRecognition;
    private int focusRepeatCount;
    private boolean hideCameraButtons;
    private float imageMean;
    private float imageStd;
    private long initialFrameDelay;
    private List<String> labels;
    private float maxAspectRatio;
    private float minAspectRatio;
    private float minDocumentWidthPercent;
    private int modelDownloadRetries;
    private long modelReadyTimeout;
    private String modelUrl;
    private boolean sendRecognitionImage;
    /**
     * Created eagerly so the getter has an object to return when no crop settings are supplied,
     * and so the Parcel constructor can fall back to it.
     */
    private RecognitionCropConfigurationModel recognitionCropConfiguration = new RecognitionCropConfigurationModel();
    /**
     * Defaults to true. Only the no-argument path keeps this default, because the Parcel
     * constructor reads the flag.
     */
    private boolean isQuantized = true;
    private boolean waitModelReady;

    /**
     * The three label lists start empty here because the Parcel constructor calls this constructor
     * first and then appends into them with readList. Without these lists, readList would have no
     * list to fill.
     */
    public ObjectDetectionConfigurationModel() {
        this.labels = new ArrayList<>();
        this.allowLabels = new ArrayList<>();
        this.deniedLabels = new ArrayList<>();
    }

    @Override
    public String toString() {
        // Fields are printed in the same order they are written to the Parcel. The lists and the
        // nested crop settings are printed through their own toString.
        StringBuilder sb = CameraOptionsHelper.createStringBuilder("ObjectDetectionConfigurationModel(detectionIsAllowed=");
        sb.append(this.detectionIsAllowed);
        sb.append(", automaticCaptureEnable=");
        sb.append(this.automaticCaptureEnable);
        sb.append(", hideCameraButtons=");
        sb.append(this.hideCameraButtons);
        sb.append(", initialFrameDelay=");
        sb.append(this.initialFrameDelay);
        sb.append(", cropRecognitionImage=");
        sb.append(this.cropRecognitionImage);
        sb.append(", sendRecognitionImage=");
        sb.append(this.sendRecognitionImage);
        sb.append(", focusOnRecognition=");
        sb.append(this.focusOnRecognition);
        sb.append(", focusRepeatCount=");
        sb.append(this.focusRepeatCount);
        sb.append(", fallbackTimeoutCount=");
        sb.append(this.fallbackTimeoutCount);
        sb.append(", fallbackDelay=");
        sb.append(this.fallbackDelay);
        sb.append(", recognitionCropConfiguration=");
        sb.append(this.recognitionCropConfiguration);
        sb.append(", labels=");
        sb.append(this.labels);
        sb.append(", allowLabels=");
        sb.append(this.allowLabels);
        sb.append(", deniedLabels=");
        sb.append(this.deniedLabels);
        sb.append(", confidenceThreshold=");
        sb.append(this.confidenceThreshold);
        sb.append(", maxAspectRatio=");
        sb.append(this.maxAspectRatio);
        sb.append(", minAspectRatio=");
        sb.append(this.minAspectRatio);
        sb.append(", minDocumentWidthPercent=");
        sb.append(this.minDocumentWidthPercent);
        sb.append(", borderThreshold=");
        sb.append(this.borderThreshold);
        sb.append(", modelUrl=");
        sb.append(this.modelUrl);
        sb.append(", modelDownloadRetries=");
        sb.append(this.modelDownloadRetries);
        sb.append(", waitModelReady=");
        sb.append(this.waitModelReady);
        sb.append(", modelReadyTimeout=");
        sb.append(this.modelReadyTimeout);
        sb.append(", extraLabelIndex=");
        sb.append(this.extraLabelIndex);
        sb.append(", isQuantized=");
        sb.append(this.isQuantized);
        sb.append(", imageMean=");
        sb.append(this.imageMean);
        sb.append(", imageStd=");
        sb.append(this.imageStd);
        sb.append(')');
        return sb.toString();
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        // Zero means no special contents, such as file descriptors, are flagged.
        return 0;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        // The writes below set the wire format. Changing the order, type or count of any write
        // needs the same change in the Parcel constructor, or every later field is read from the
        // wrong bytes.
        LandingUtils.checkParameterNotNull(parcel, "parcel");
        // Each boolean takes one byte: 1 for true and 0 for false.
        parcel.writeByte(this.detectionIsAllowed ? (byte) 1 : (byte) 0);
        parcel.writeByte(this.automaticCaptureEnable ? (byte) 1 : (byte) 0);
        parcel.writeByte(this.hideCameraButtons ? (byte) 1 : (byte) 0);
        parcel.writeLong(this.initialFrameDelay);
        parcel.writeByte(this.cropRecognitionImage ? (byte) 1 : (byte) 0);
        parcel.writeByte(this.sendRecognitionImage ? (byte) 1 : (byte) 0);
        parcel.writeByte(this.focusOnRecognition ? (byte) 1 : (byte) 0);
        parcel.writeInt(this.focusRepeatCount);
        parcel.writeLong(this.fallbackTimeoutCount);
        parcel.writeLong(this.fallbackDelay);
        // The crop settings go through their own writeToParcel with the same flags. A null value
        // is written as a null marker, which reads back as null.
        parcel.writeParcelable(this.recognitionCropConfiguration, i);
        // The lists are written as generic lists, so each element carries its own type tag and
        // readList can rebuild the String elements.
        parcel.writeList(this.labels);
        parcel.writeList(this.allowLabels);
        parcel.writeList(this.deniedLabels);
        parcel.writeInt(this.confidenceThreshold);
        parcel.writeFloat(this.maxAspectRatio);
        parcel.writeFloat(this.minAspectRatio);
        parcel.writeFloat(this.minDocumentWidthPercent);
        parcel.writeFloat(this.borderThreshold);
        // A null URL survives the trip, because writeString and readString keep null.
        parcel.writeString(this.modelUrl);
        parcel.writeInt(this.modelDownloadRetries);
        parcel.writeByte(this.waitModelReady ? (byte) 1 : (byte) 0);
        parcel.writeLong(this.modelReadyTimeout);
        parcel.writeInt(this.extraLabelIndex);
        parcel.writeByte(this.isQuantized ? (byte) 1 : (byte) 0);
        parcel.writeFloat(this.imageMean);
        parcel.writeFloat(this.imageStd);
    }

    public ObjectDetectionConfigurationModel(Parcel parcel) {
        // Runs the no-argument constructor first, so the three lists exist before readList fills
        // them and the crop settings have a default.
        this();
        LandingUtils.checkParameterNotNull(parcel, "parcel");
        // Local result for isQuantized. It is resolved further down, once its byte is reached in
        // the stream.
        boolean quantized = true;
        this.detectionIsAllowed = parcel.readByte() != 0;
        this.automaticCaptureEnable = parcel.readByte() != 0;
        this.hideCameraButtons = parcel.readByte() != 0;
        this.initialFrameDelay = parcel.readLong();
        this.cropRecognitionImage = parcel.readByte() != 0;
        this.sendRecognitionImage = parcel.readByte() != 0;
        this.focusOnRecognition = parcel.readByte() != 0;
        this.focusRepeatCount = parcel.readInt();
        this.fallbackTimeoutCount = parcel.readLong();
        this.fallbackDelay = parcel.readLong();
        // Reads with the crop model's class loader so the nested type can be found.
        RecognitionCropConfigurationModel recognitionCropConfigurationModel = (RecognitionCropConfigurationModel) parcel.readParcelable(RecognitionCropConfigurationModel.class.getClassLoader());
        // If the writer had a null crop configuration, the default object from the field
        // initializer is kept. The field is therefore non-null after this constructor.
        if (recognitionCropConfigurationModel == null) {
            recognitionCropConfigurationModel = this.recognitionCropConfiguration;
        }
        this.recognitionCropConfiguration = recognitionCropConfigurationModel;
        // readList appends to the empty lists created by the no-argument constructor, so each list
        // holds exactly the elements that were written.
        parcel.readList(this.labels, String.class.getClassLoader());
        parcel.readList(this.allowLabels, String.class.getClassLoader());
        parcel.readList(this.deniedLabels, String.class.getClassLoader());
        this.confidenceThreshold = parcel.readInt();
        this.maxAspectRatio = parcel.readFloat();
        this.minAspectRatio = parcel.readFloat();
        this.minDocumentWidthPercent = parcel.readFloat();
        this.borderThreshold = parcel.readFloat();
        this.modelUrl = parcel.readString();
        this.modelDownloadRetries = parcel.readInt();
        this.waitModelReady = parcel.readByte() != 0;
        this.modelReadyTimeout = parcel.readLong();
        this.extraLabelIndex = parcel.readInt();
        // A zero byte gives false and any other value keeps true, so a written 1 restores true.
        if (parcel.readByte() == 0) {
            quantized = false;
        }
        this.isQuantized = quantized;
        // The last two floats close the format. They are read after isQuantized because that is
        // the order writeToParcel uses.
        this.imageMean = parcel.readFloat();
        this.imageStd = parcel.readFloat();
    }

    /**
     * Returns the stored list itself, not a copy. Changes a caller makes show up in this model and
     * in any later Parcel written from it.
     */
    public final List<String> getAllowLabels() {
        return this.allowLabels;
    }

    public final boolean getAutomaticCaptureEnable() {
        return this.automaticCaptureEnable;
    }

    public final float getBorderThreshold() {
        return this.borderThreshold;
    }

    public final int getConfidenceThreshold() {
        return this.confidenceThreshold;
    }

    public final boolean getCropRecognitionImage() {
        return this.cropRecognitionImage;
    }

    public final List<String> getDeniedLabels() {
        return this.deniedLabels;
    }

    public final boolean getDetectionIsAllowed() {
        return this.detectionIsAllowed;
    }

    public final int getExtraLabelIndex() {
        return this.extraLabelIndex;
    }

    public final long getFallbackDelay() {
        return this.fallbackDelay;
    }

    public final long getFallbackTimeoutCount() {
        return this.fallbackTimeoutCount;
    }

    public final boolean getFocusOnRecognition() {
        return this.focusOnRecognition;
    }

    public final int getFocusRepeatCount() {
        return this.focusRepeatCount;
    }

    public final boolean getHideCameraButtons() {
        return this.hideCameraButtons;
    }

    public final float getImageMean() {
        return this.imageMean;
    }

    public final float getImageStd() {
        return this.imageStd;
    }

    public final long getInitialFrameDelay() {
        return this.initialFrameDelay;
    }

    public final List<String> getLabels() {
        return this.labels;
    }

    public final float getMaxAspectRatio() {
        return this.maxAspectRatio;
    }

    public final float getMinAspectRatio() {
        return this.minAspectRatio;
    }

    public final float getMinDocumentWidthPercent() {
        return this.minDocumentWidthPercent;
    }

    public final int getModelDownloadRetries() {
        return this.modelDownloadRetries;
    }

    public final long getModelReadyTimeout() {
        return this.modelReadyTimeout;
    }

    public final String getModelUrl() {
        return this.modelUrl;
    }

    /**
     * Non-null after either constructor shown, because both start from the default crop object.
     */
    public final RecognitionCropConfigurationModel getRecognitionCropConfiguration() {
        return this.recognitionCropConfiguration;
    }

    public final boolean getSendRecognitionImage() {
        return this.sendRecognitionImage;
    }

    public final boolean getWaitModelReady() {
        return this.waitModelReady;
    }

    /**
     * After either constructor shown, this is false only when a Parcel carried a zero byte for the
     * flag.
     */
    public final boolean isQuantized() {
        return this.isQuantized;
    }
}
