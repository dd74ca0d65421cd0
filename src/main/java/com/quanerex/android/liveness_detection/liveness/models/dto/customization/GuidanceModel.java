/*
 * Collects styling for the guidance screens. It covers shared background and foreground colors,
 * and the button look in its normal, highlighted and disabled states. It also holds header,
 * subtext and button fonts, plus separate color sets for the ready screen and the retry screen.
 * The class has only getters and no constructor or setter, so the twenty fields can only be filled
 * from outside by reflection. A field keeps its Java default when no value is given. @KeepName
 * keeps class and field names unchanged in the built app, so name-based population still finds
 * them.
 */
package com.quanerex.android.liveness_detection.liveness.models.dto.customization;

import com.google.android.gms.common.annotation.KeepName;
import com.quanerex.android.commons.serialization.annotations.Model;

@Model
@KeepName
public final class GuidanceModel {

    private String backgroundColors;
    private String buttonBackgroundDisabledColor;
    private String buttonBackgroundHighlightColor;
    private String buttonBackgroundNormalColor;
    private String buttonBorderColor;
    /**
     * Stored as an int, unlike the string-typed colors. An absent value leaves 0 rather than null,
     * so callers cannot tell a missing width from an explicit 0.
     */
    private int buttonBorderWidth;
    private int buttonCornerRadius;
    private String buttonFont;
    private String buttonTextDisabledColor;
    private String buttonTextNormalColor;
    private String foregroundColor;
    private String headerFont;
    /**
     * The ready-screen and retry-screen fields below are independent of each other. Supplying one
     * screen's colors leaves the other screen's fields at null.
     */
    private String readyScreenHeaderTextColor;
    private String readyScreenSubtextTextColor;
    private String readyScreenTextBackgroundColor;
    private String retryScreenHeaderTextColor;
    private String retryScreenImageBorderColor;
    private String retryScreenOvalStrokeColor;
    private String retryScreenSubtextTextColor;
    private String subtextFont;

    public final String getBackgroundColors() {
        return this.backgroundColors;
    }

    public final String getButtonBackgroundDisabledColor() {
        return this.buttonBackgroundDisabledColor;
    }

    public final String getButtonBackgroundHighlightColor() {
        return this.buttonBackgroundHighlightColor;
    }

    public final String getButtonBackgroundNormalColor() {
        return this.buttonBackgroundNormalColor;
    }

    public final String getButtonBorderColor() {
        return this.buttonBorderColor;
    }

    public final int getButtonBorderWidth() {
        return this.buttonBorderWidth;
    }

    public final int getButtonCornerRadius() {
        return this.buttonCornerRadius;
    }

    public final String getButtonFont() {
        return this.buttonFont;
    }

    public final String getButtonTextDisabledColor() {
        return this.buttonTextDisabledColor;
    }

    public final String getButtonTextNormalColor() {
        return this.buttonTextNormalColor;
    }

    public final String getForegroundColor() {
        return this.foregroundColor;
    }

    public final String getHeaderFont() {
        return this.headerFont;
    }

    public final String getReadyScreenHeaderTextColor() {
        return this.readyScreenHeaderTextColor;
    }

    public final String getReadyScreenSubtextTextColor() {
        return this.readyScreenSubtextTextColor;
    }

    public final String getReadyScreenTextBackgroundColor() {
        return this.readyScreenTextBackgroundColor;
    }

    public final String getRetryScreenHeaderTextColor() {
        return this.retryScreenHeaderTextColor;
    }

    public final String getRetryScreenImageBorderColor() {
        return this.retryScreenImageBorderColor;
    }

    public final String getRetryScreenOvalStrokeColor() {
        return this.retryScreenOvalStrokeColor;
    }

    public final String getRetryScreenSubtextTextColor() {
        return this.retryScreenSubtextTextColor;
    }

    public final String getSubtextFont() {
        return this.subtextFont;
    }
}
