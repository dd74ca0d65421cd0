/*
 * Holds voice-prompt settings: a mode string and one string per spoken prompt, such as scan
 * success, move closer, retry and uploading. The class neither interprets the mode nor checks that
 * prompt strings are present, so each getter can return null.
 */
package com.quanerex.android.liveness_detection.liveness.models.dto.customization;

import com.google.android.gms.common.annotation.KeepName;
import com.quanerex.android.commons.serialization.annotations.Model;

@Model
@KeepName
public final class VocalModel {

    private String facescanSuccessfulSound;
    /**
     * A free string with no allowed set enforced here. Any value, including null, is returned as
     * is.
     */
    private String mode;
    private String pleaseFrameYourFaceInTheOvalSound;
    private String pleaseMoveCloserSound;
    private String pleasePressTheButtonToStartSound;
    private String pleaseRetrySound;
    private String uploadingSound;

    public final String getFacescanSuccessfulSound() {
        return this.facescanSuccessfulSound;
    }

    public final String getMode() {
        return this.mode;
    }

    public final String getPleaseFrameYourFaceInTheOvalSound() {
        return this.pleaseFrameYourFaceInTheOvalSound;
    }

    public final String getPleaseMoveCloserSound() {
        return this.pleaseMoveCloserSound;
    }

    public final String getPleasePressTheButtonToStartSound() {
        return this.pleasePressTheButtonToStartSound;
    }

    public final String getPleaseRetrySound() {
        return this.pleaseRetrySound;
    }

    public final String getUploadingSound() {
        return this.uploadingSound;
    }
}
