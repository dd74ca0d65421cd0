/*
 * Holds a frame's background and border colors, border width and corner radius as read-only values
 * exposed only through getters. The class never assigns them, so any value not supplied from
 * outside reads as null or 0.
 */
package com.quanerex.android.liveness_detection.liveness.models.dto.customization;

import com.google.android.gms.common.annotation.KeepName;
import com.quanerex.android.commons.serialization.annotations.Model;

@Model
@KeepName
public final class FrameModel {

    private String backgroundColor;
    private String borderColor;
    private int borderWidth;
    private int cornerRadius;

    public final String getBackgroundColor() {
        return this.backgroundColor;
    }

    public final String getBorderColor() {
        return this.borderColor;
    }

    public final int getBorderWidth() {
        return this.borderWidth;
    }

    public final int getCornerRadius() {
        return this.cornerRadius;
    }
}
