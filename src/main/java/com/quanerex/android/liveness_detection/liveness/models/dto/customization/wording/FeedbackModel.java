/*
 * Holds wording for feedback messages, one string per case. The cases are center face, face not
 * found, not looking straight ahead, not upright, hold steady, even lighting, and moving the phone
 * away, closer, even closer or to eye level. It shares its simple name with the customization
 * FeedbackModel, which holds styling, so imports must name the right package.
 */
package com.quanerex.android.liveness_detection.liveness.models.dto.customization.wording;

import com.google.android.gms.common.annotation.KeepName;
import com.quanerex.android.commons.serialization.annotations.Model;

@Model
@KeepName
public final class FeedbackModel {

    private String centerFace;
    private String faceNotFound;
    private String faceNotLookingStraightAhead;
    private String faceNotUpright;
    private String holdSteady;
    private String movePhoneAway;
    /**
     * Closer and even-closer are distinct entries. Nothing here derives one from the other, so
     * both must be supplied.
     */
    private String movePhoneCloser;
    private String movePhoneEvenCloser;
    private String movePhoneToEyeLevel;
    private String useEvenLighting;

    public final String getCenterFace() {
        return this.centerFace;
    }

    public final String getFaceNotFound() {
        return this.faceNotFound;
    }

    public final String getFaceNotLookingStraightAhead() {
        return this.faceNotLookingStraightAhead;
    }

    public final String getFaceNotUpright() {
        return this.faceNotUpright;
    }

    public final String getHoldSteady() {
        return this.holdSteady;
    }

    public final String getMovePhoneAway() {
        return this.movePhoneAway;
    }

    public final String getMovePhoneCloser() {
        return this.movePhoneCloser;
    }

    public final String getMovePhoneEvenCloser() {
        return this.movePhoneEvenCloser;
    }

    public final String getMovePhoneToEyeLevel() {
        return this.movePhoneToEyeLevel;
    }

    public final String getUseEvenLighting() {
        return this.useEvenLighting;
    }
}
