/*
 * Holds styling for the result screen: background, foreground and element colors, activity
 * indicator and result animation colors, and a message font. It also holds the upload progress
 * bar's visibility flag and its fill and track colors. Values are read-only through getters and
 * keep Java defaults when not supplied.
 */
package com.quanerex.android.liveness_detection.liveness.models.dto.customization;

import com.google.android.gms.common.annotation.KeepName;
import com.quanerex.android.commons.serialization.annotations.Model;

@Model
@KeepName
public final class ResultScreenModel {

    private String activityIndicatorColor;
    private String backgroundColors;
    /**
     * The unit of this int is not defined here. When absent it is 0, the same as an explicit zero.
     */
    private int customActivityIndicatorRotationInterval;
    private String elementsColor;
    private String foregroundColor;
    private String messageFont;
    private String resultAnimationBackgroundColor;
    private String resultAnimationForegroundColor;
    /**
     * The upload progress fill and track colors are separate fields from this flag. Their getters
     * return them as given whether or not the flag is true.
     */
    private boolean showUploadProgressBar;
    private String uploadProgressFillColor;
    private String uploadProgressTrackColor;

    public final String getActivityIndicatorColor() {
        return this.activityIndicatorColor;
    }

    public final String getBackgroundColors() {
        return this.backgroundColors;
    }

    public final int getCustomActivityIndicatorRotationInterval() {
        return this.customActivityIndicatorRotationInterval;
    }

    public final String getElementsColor() {
        return this.elementsColor;
    }

    public final String getForegroundColor() {
        return this.foregroundColor;
    }

    public final String getMessageFont() {
        return this.messageFont;
    }

    public final String getResultAnimationBackgroundColor() {
        return this.resultAnimationBackgroundColor;
    }

    public final String getResultAnimationForegroundColor() {
        return this.resultAnimationForegroundColor;
    }

    public final boolean getShowUploadProgressBar() {
        return this.showUploadProgressBar;
    }

    public final String getUploadProgressFillColor() {
        return this.uploadProgressFillColor;
    }

    public final String getUploadProgressTrackColor() {
        return this.uploadProgressTrackColor;
    }
}
