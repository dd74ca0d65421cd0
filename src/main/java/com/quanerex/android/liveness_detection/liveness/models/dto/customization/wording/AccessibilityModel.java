/*
 * Holds accessibility texts: labels for the cancel and torch buttons, a tap guidance text, and one
 * text per face or device feedback case. The cases are face not on camera; too far left or right;
 * too high or low; rotated or pointing too far left or right; hold at eye level; and move the
 * phone away or closer. Each is a read-only string filled from outside, and a missing entry reads
 * as null.
 */
package com.quanerex.android.liveness_detection.liveness.models.dto.customization.wording;

import com.google.android.gms.common.annotation.KeepName;
import com.quanerex.android.commons.serialization.annotations.Model;

@Model
@KeepName
public final class AccessibilityModel {

    private String cancelButton;
    private String feedbackFaceNotOnCamera;
    /**
     * The pointing and rotated cases have a separate field for each side, so left and right texts
     * must each be supplied. Neither one falls back to the other.
     */
    private String feedbackFacePointingTooFarLeft;
    private String feedbackFacePointingTooFarRight;
    private String feedbackFaceRotatedTooFarLeft;
    private String feedbackFaceRotatedTooFarRight;
    private String feedbackFaceTooFarLeft;
    private String feedbackFaceTooFarRight;
    private String feedbackFaceTooHigh;
    private String feedbackFaceTooLow;
    /**
     * The eye-level, move-away and move-closer texts are separate fields alongside the
     * face-position texts, with no shared default.
     */
    private String feedbackHoldDeviceToEyeLevel;
    private String feedbackMovePhoneAway;
    private String feedbackMovePhoneCloser;
    private String tapGuidance;
    private String torchButton;

    public final String getCancelButton() {
        return this.cancelButton;
    }

    public final String getFeedbackFaceNotOnCamera() {
        return this.feedbackFaceNotOnCamera;
    }

    public final String getFeedbackFacePointingTooFarLeft() {
        return this.feedbackFacePointingTooFarLeft;
    }

    public final String getFeedbackFacePointingTooFarRight() {
        return this.feedbackFacePointingTooFarRight;
    }

    public final String getFeedbackFaceRotatedTooFarLeft() {
        return this.feedbackFaceRotatedTooFarLeft;
    }

    public final String getFeedbackFaceRotatedTooFarRight() {
        return this.feedbackFaceRotatedTooFarRight;
    }

    public final String getFeedbackFaceTooFarLeft() {
        return this.feedbackFaceTooFarLeft;
    }

    public final String getFeedbackFaceTooFarRight() {
        return this.feedbackFaceTooFarRight;
    }

    public final String getFeedbackFaceTooHigh() {
        return this.feedbackFaceTooHigh;
    }

    public final String getFeedbackFaceTooLow() {
        return this.feedbackFaceTooLow;
    }

    public final String getFeedbackHoldDeviceToEyeLevel() {
        return this.feedbackHoldDeviceToEyeLevel;
    }

    public final String getFeedbackMovePhoneAway() {
        return this.feedbackMovePhoneAway;
    }

    public final String getFeedbackMovePhoneCloser() {
        return this.feedbackMovePhoneCloser;
    }

    public final String getTapGuidance() {
        return this.tapGuidance;
    }

    public final String getTorchButton() {
        return this.torchButton;
    }
}
