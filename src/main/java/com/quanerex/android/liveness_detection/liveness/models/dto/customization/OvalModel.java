/*
 * Holds the oval's stroke color and width, plus two progress colors and a progress stroke width,
 * all read-only through getters.
 */
package com.quanerex.android.liveness_detection.liveness.models.dto.customization;

import com.google.android.gms.common.annotation.KeepName;
import com.google.gson.annotations.SerializedName;
import com.quanerex.android.commons.serialization.annotations.Model;

@Model
@KeepName
public final class OvalModel {

    @SerializedName("progress_color_1")
    private String progressColor1;

    @SerializedName("progress_color_2")
    private String progressColor2;

    private int progressStrokeWidth;
    private String strokeColor;
    private int strokeWidth;

    public final String getProgressColor1() {
        return this.progressColor1;
    }

    public final String getProgressColor2() {
        return this.progressColor2;
    }

    public final int getProgressStrokeWidth() {
        return this.progressStrokeWidth;
    }

    public final String getStrokeColor() {
        return this.strokeColor;
    }

    public final int getStrokeWidth() {
        return this.strokeWidth;
    }
}
