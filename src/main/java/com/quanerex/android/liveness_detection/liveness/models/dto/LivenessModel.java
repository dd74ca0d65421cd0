/*
 * Collects the wording sections shown during a liveness flow, one nested model per section, such
 * as accessibility, camera permission, feedback, instructions, result and retry. Its nested types
 * come from the wording package, while DesignCustomizationModel holds the visual settings. Both
 * classes use the same pattern: private fields, getters only and no setters, so a section is null
 * unless something assigns it.
 */
package com.quanerex.android.liveness_detection.liveness.models.dto;

import com.google.android.gms.common.annotation.KeepName;
import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.liveness_detection.liveness.models.dto.customization.wording.AccessibilityModel;
import com.quanerex.android.liveness_detection.liveness.models.dto.customization.wording.ActionsModel;
import com.quanerex.android.liveness_detection.liveness.models.dto.customization.wording.CameraPermissionModel;
import com.quanerex.android.liveness_detection.liveness.models.dto.customization.wording.FeedbackModel;
import com.quanerex.android.liveness_detection.liveness.models.dto.customization.wording.InstructionsModel;
import com.quanerex.android.liveness_detection.liveness.models.dto.customization.wording.PresessionModel;
import com.quanerex.android.liveness_detection.liveness.models.dto.customization.wording.RetryModel;

@KeepName
@Model
public final class LivenessModel {

    private AccessibilityModel accessibility;

    private ActionsModel actions;

    private CameraPermissionModel cameraPermission;

    /**
     * This is the wording FeedbackModel from the import, not the customization FeedbackModel used
     * by DesignCustomizationModel; the two share only a simple name.
     */
    private FeedbackModel feedback;

    private InstructionsModel instructions;

    private PresessionModel presession;

    /**
     * The full name is needed here, since a plain ResultModel in this package would refer to the
     * dto ResultModel that holds liveness results.
     */
    private com.quanerex.android.liveness_detection.liveness.models.dto.customization.wording.ResultModel result;

    private RetryModel retry;

    /**
     * Getters hand back the stored objects unchanged and may return null, so callers should check
     * each section before reading its text.
     */
    public final AccessibilityModel getAccessibility() {
        return this.accessibility;
    }

    public final ActionsModel getActions() {
        return this.actions;
    }

    public final CameraPermissionModel getCameraPermission() {
        return this.cameraPermission;
    }

    public final FeedbackModel getFeedback() {
        return this.feedback;
    }

    public final InstructionsModel getInstructions() {
        return this.instructions;
    }

    public final PresessionModel getPresession() {
        return this.presession;
    }

    public final com.quanerex.android.liveness_detection.liveness.models.dto.customization.wording.ResultModel getResult() {
        return this.result;
    }

    public final RetryModel getRetry() {
        return this.retry;
    }
}
