/*
 * Groups the visual customization settings of the liveness screen, one nested model per screen
 * area plus one string for a watermark image. The class has no constructor, setter or other code
 * that assigns its private fields, so each getter returns null unless the fields are filled from
 * outside. Callers read one area at a time through the getters.
 */
package com.quanerex.android.liveness_detection.liveness.models.dto;

import com.google.android.gms.common.annotation.KeepName;
import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.liveness_detection.liveness.models.dto.customization.CancelButtonModel;
import com.quanerex.android.liveness_detection.liveness.models.dto.customization.FeedbackModel;
import com.quanerex.android.liveness_detection.liveness.models.dto.customization.FrameModel;
import com.quanerex.android.liveness_detection.liveness.models.dto.customization.GuidanceModel;
import com.quanerex.android.liveness_detection.liveness.models.dto.customization.OvalModel;
import com.quanerex.android.liveness_detection.liveness.models.dto.customization.OverlayModel;
import com.quanerex.android.liveness_detection.liveness.models.dto.customization.ResultScreenModel;
import com.quanerex.android.liveness_detection.liveness.models.dto.customization.VocalModel;

@KeepName
@Model
public class DesignCustomizationModel {

    private CancelButtonModel cancelButton;

    private FeedbackModel feedback;

    private FrameModel frame;

    private GuidanceModel guidance;

    private OvalModel oval;

    private OverlayModel overlay;

    private ResultScreenModel resultScreen;

    /**
     * This is the only plain String among the fields; this class gives it no format or check, and
     * like the others it stays null until assigned.
     */
    private String securityWatermarkImage;

    private VocalModel vocal;

    /**
     * Each getter returns the stored reference as it is, so callers must handle null when an area
     * was not supplied.
     */
    public final CancelButtonModel getCancelButton() {
        return this.cancelButton;
    }

    public final FeedbackModel getFeedback() {
        return this.feedback;
    }

    public final FrameModel getFrame() {
        return this.frame;
    }

    public final GuidanceModel getGuidance() {
        return this.guidance;
    }

    public final OvalModel getOval() {
        return this.oval;
    }

    public final OverlayModel getOverlay() {
        return this.overlay;
    }

    public final ResultScreenModel getResultScreen() {
        return this.resultScreen;
    }

    public final String getSecurityWatermarkImage() {
        return this.securityWatermarkImage;
    }

    public final VocalModel getVocal() {
        return this.vocal;
    }
}
