/*
 * Groups the styling values for a feedback message: background and text colors, a font, corner
 * radius and elevation as ints, and a pulsating-text flag. Nothing here writes the fields, so any
 * value that is not supplied reads as null, 0 or false.
 */
package com.quanerex.android.liveness_detection.liveness.models.dto.customization;

import com.google.android.gms.common.annotation.KeepName;
import com.quanerex.android.commons.serialization.annotations.Model;

@Model
@KeepName
public final class FeedbackModel {

    private String backgroundColors;
    private int cornerRadius;
    private int elevation;
    private boolean enablePulsatingText;
    private String textColor;
    private String textFont;

    public final String getBackgroundColors() {
        return this.backgroundColors;
    }

    public final int getCornerRadius() {
        return this.cornerRadius;
    }

    public final int getElevation() {
        return this.elevation;
    }

    public final boolean getEnablePulsatingText() {
        return this.enablePulsatingText;
    }

    public final String getTextColor() {
        return this.textColor;
    }

    public final String getTextFont() {
        return this.textFont;
    }
}
