/*
 * Holds wording for pre-session checks: brighten environment, too bright, eyes straight ahead,
 * frame your face, three hold-steady texts, neutral expression, position face straight in oval and
 * remove dark glasses. Fields are only read through getters and stay null when not supplied.
 */
package com.quanerex.android.liveness_detection.liveness.models.dto.customization.wording;

import com.google.android.gms.common.annotation.KeepName;
import com.google.gson.annotations.SerializedName;
import com.quanerex.android.commons.serialization.annotations.Model;

@Model
@KeepName
public final class PresessionModel {

    private String brightenYourEnvironment;
    private String conditionsTooBright;
    private String eyesStraightAhead;
    private String frameYourFace;

    @SerializedName("hold_steady_1")
    private String holdSteady1;

    @SerializedName("hold_steady_2")
    private String holdSteady2;

    @SerializedName("hold_steady_3")
    private String holdSteady3;

    private String neutralExpression;
    private String positionFaceStraightInOval;
    private String removeDarkGlasses;

    public final String getBrightenYourEnvironment() {
        return this.brightenYourEnvironment;
    }

    public final String getConditionsTooBright() {
        return this.conditionsTooBright;
    }

    public final String getEyesStraightAhead() {
        return this.eyesStraightAhead;
    }

    public final String getFrameYourFace() {
        return this.frameYourFace;
    }

    public final String getHoldSteady1() {
        return this.holdSteady1;
    }

    public final String getHoldSteady2() {
        return this.holdSteady2;
    }

    public final String getHoldSteady3() {
        return this.holdSteady3;
    }

    public final String getNeutralExpression() {
        return this.neutralExpression;
    }

    public final String getPositionFaceStraightInOval() {
        return this.positionFaceStraightInOval;
    }

    public final String getRemoveDarkGlasses() {
        return this.removeDarkGlasses;
    }
}
