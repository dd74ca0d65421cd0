/*
 * Bundles the settings for a custom camera screen and parcels them: flash timing, image size
 * limits, compression, voice guidance, engine choice, frame-processing bounds and polling time.
 * The write method puts 22 values into the Parcel, and the Parcel constructor takes them back in
 * the same order, with each boolean as a single byte. The two lists must change together, or every
 * later field is misread. The Parcel constructor also falls back to the default engine name when
 * the parcelled one is null. Apart from parcelling, only getters are exposed.
 */
package com.quanerex.android.remedies.models.dto.customcamera;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.camera.core.processing.i;

import com.google.android.gms.common.annotation.KeepName;
import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.ArrayList;
import java.util.List;

import unnamed.CameraOptionsHelper;

@Model
@KeepName
public final class CameraConfigurationModel implements Parcelable {
    public static final CameraConfigurationModelCreator CREATOR = CameraConfigurationModelCreator.INSTANCE;
    private boolean askForPermissionOnStart;
    private String attestationSource;
    /**
     * Default engine name, used for new instances and as the fallback when a parcel carries a null
     * engine.
     */
    private String cameraEngine = "camera1";
    private String challengeType;
    /**
     * compressionRate and the side-size limits are parcelled as given; nothing here checks their
     * range or that the minimum is not above the maximum.
     */
    private int compressionRate;
    private long flashDelay;
    private long flashDuration;
    private boolean flashOnAutomaticCapture;
    private boolean flashOnManualCapture;
    private int frameProcessingMaxHeight;
    private int frameProcessingMaxWidth;
    private boolean hdrIsEnabled;
    private String initialVoiceGuidanceAudio;
    private int maxSideSize;
    private int minSideSize;
    private boolean onBackCheckStep;
    private boolean sendDeviceProfileSession;
    /**
     * Starts empty so the Parcel constructor can append the parcelled tags into it with readList.
     */
    private List<String> tagsToExtract = new ArrayList();
    private boolean useExperimentalCamera;
    private boolean useUploadWorker;
    private boolean voiceGuidanceEnable;
    /** How long the picture's check may be polled, in ms (0: unset). */
    private int pollingTimeout;

    public CameraConfigurationModel() {
    }

    public String toString() {
        return i.p(CameraOptionsHelper.createStringBuilder("CameraConfigurationModel(challengeType=").append(this.challengeType).append(", flashOnManualCapture=").append(this.flashOnManualCapture).append(", flashOnAutomaticCapture=").append(this.flashOnAutomaticCapture).append(", flashDuration=").append(this.flashDuration).append(", flashDelay=").append(this.flashDelay).append(", tagsToExtract=").append(this.tagsToExtract).append(", compressionRate=").append(this.compressionRate).append(", maxSideSize=").append(this.maxSideSize).append(", minSideSize=").append(this.minSideSize).append(", askForPermissionOnStart=").append(this.askForPermissionOnStart).append(", onBackCheckStep=").append(this.onBackCheckStep).append(", voiceGuidanceEnable=").append(this.voiceGuidanceEnable).append(", initialVoiceGuidanceSound=").append(this.initialVoiceGuidanceAudio).append(", hdrIsEnabled=").append(this.hdrIsEnabled).append(", useExperimentalCamera=").append(this.useExperimentalCamera).append(", cameraEngine='").append(this.cameraEngine).append("', frameProcessingMaxWidth=").append(this.frameProcessingMaxWidth).append(", frameProcessingMaxHeight=").append(this.frameProcessingMaxHeight).append(",attestationSource=").append(this.attestationSource).append(",sendDeviceProfileSession=").append(this.sendDeviceProfileSession).append(",useUploadWorker="), this.useUploadWorker, ')');
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int i) {
        LandingUtils.checkParameterNotNull(parcel, "parcel");
        parcel.writeString(this.challengeType);
        // Each boolean becomes byte 1 or 0, and the reader treats any non-zero byte as true, so 1
        // reads back as true and 0 as false.
        parcel.writeByte(this.flashOnManualCapture ? (byte) 1 : 0);
        parcel.writeByte(this.flashOnAutomaticCapture ? (byte) 1 : 0);
        parcel.writeLong(this.flashDuration);
        parcel.writeLong(this.flashDelay);
        // writeList stores the element count and then each element; readList in the constructor
        // appends them into tagsToExtract.
        parcel.writeList(this.tagsToExtract);
        parcel.writeInt(this.compressionRate);
        parcel.writeInt(this.maxSideSize);
        parcel.writeInt(this.minSideSize);
        parcel.writeByte(this.askForPermissionOnStart ? (byte) 1 : 0);
        parcel.writeByte(this.onBackCheckStep ? (byte) 1 : 0);
        parcel.writeByte(this.voiceGuidanceEnable ? (byte) 1 : 0);
        parcel.writeString(this.initialVoiceGuidanceAudio);
        parcel.writeByte(this.hdrIsEnabled ? (byte) 1 : 0);
        parcel.writeByte(this.useExperimentalCamera ? (byte) 1 : 0);
        // A null engine is written as a null string, which the constructor replaces with the
        // default name.
        parcel.writeString(this.cameraEngine);
        parcel.writeInt(this.frameProcessingMaxWidth);
        parcel.writeInt(this.frameProcessingMaxHeight);
        parcel.writeString(this.attestationSource);
        parcel.writeByte(this.sendDeviceProfileSession ? (byte) 1 : 0);
        parcel.writeByte(this.useUploadWorker ? (byte) 1 : 0);
        // Written last, so it must stay last in the constructor too.
        parcel.writeInt(this.pollingTimeout);
    }

    /**
     * Does not call this(), yet the field initializers still run first, so tagsToExtract is
     * already an empty list and cameraEngine already holds the default before the reads begin.
     */
    public CameraConfigurationModel(Parcel parcel) {
        LandingUtils.checkParameterNotNull(parcel, "parcel");
        boolean z = true;
        // Sets the default again; the null check below copies this value when the parcel holds no
        // engine name.
        this.cameraEngine = "camera1";
        this.challengeType = parcel.readString();
        this.flashOnManualCapture = parcel.readByte() != (byte) 0;
        this.flashOnAutomaticCapture = parcel.readByte() != (byte) 0;
        this.flashDuration = parcel.readLong();
        this.flashDelay = parcel.readLong();
        // readList appends to the existing list instead of replacing it, so the list holds exactly
        // the parcelled tags only because it starts empty.
        parcel.readList(this.tagsToExtract, String.class.getClassLoader());
        this.compressionRate = parcel.readInt();
        this.maxSideSize = parcel.readInt();
        this.minSideSize = parcel.readInt();
        this.askForPermissionOnStart = parcel.readByte() != (byte) 0;
        this.onBackCheckStep = parcel.readByte() != (byte) 0;
        this.voiceGuidanceEnable = parcel.readByte() != (byte) 0;
        this.initialVoiceGuidanceAudio = parcel.readString();
        this.hdrIsEnabled = parcel.readByte() != (byte) 0;
        this.useExperimentalCamera = parcel.readByte() != (byte) 0;
        // Example: if this slot was written from a null cameraEngine, the field ends up as
        // "camera1", while any non-null name is kept as it is.
        String readString = parcel.readString();
        if (readString == null) {
            readString = this.cameraEngine;
        }
        this.cameraEngine = readString;
        this.frameProcessingMaxWidth = parcel.readInt();
        this.frameProcessingMaxHeight = parcel.readInt();
        this.attestationSource = parcel.readString();
        this.sendDeviceProfileSession = parcel.readByte() != (byte) 0;
        // Same byte rule as the other flags, spelled out with a local: 0 gives false and anything
        // else gives true.
        if (parcel.readByte() == (byte) 0) {
            z = false;
        }
        this.useUploadWorker = z;
        this.pollingTimeout = parcel.readInt();
    }

    public int getPollingTimeout() {
        return this.pollingTimeout;
    }

    public boolean isAskForPermissionOnStart() {
        return this.askForPermissionOnStart;
    }

    public String getAttestationSource() {
        return this.attestationSource;
    }

    public String getCameraEngine() {
        return this.cameraEngine;
    }

    public String getChallengeType() {
        return this.challengeType;
    }

    public int getCompressionRate() {
        return this.compressionRate;
    }

    public long getFlashDelay() {
        return this.flashDelay;
    }

    public long getFlashDuration() {
        return this.flashDuration;
    }

    public boolean isFlashOnAutomaticCapture() {
        return this.flashOnAutomaticCapture;
    }

    public boolean isFlashOnManualCapture() {
        return this.flashOnManualCapture;
    }

    public int getFrameProcessingMaxHeight() {
        return this.frameProcessingMaxHeight;
    }

    public int getFrameProcessingMaxWidth() {
        return this.frameProcessingMaxWidth;
    }

    public boolean isHdrIsEnabled() {
        return this.hdrIsEnabled;
    }

    public String getInitialVoiceGuidanceAudio() {
        return this.initialVoiceGuidanceAudio;
    }

    public int getMaxSideSize() {
        return this.maxSideSize;
    }

    public int getMinSideSize() {
        return this.minSideSize;
    }

    public boolean isOnBackCheckStep() {
        return this.onBackCheckStep;
    }

    public boolean isSendDeviceProfileSession() {
        return this.sendDeviceProfileSession;
    }

    /**
     * Returns the live list rather than a copy, so changes made by the caller show up in this
     * object and in later parcelling.
     */
    public List<String> getTagsToExtract() {
        return this.tagsToExtract;
    }

    public boolean isUseExperimentalCamera() {
        return this.useExperimentalCamera;
    }

    public boolean isUseUploadWorker() {
        return this.useUploadWorker;
    }

    public boolean isVoiceGuidanceEnable() {
        return this.voiceGuidanceEnable;
    }
}
