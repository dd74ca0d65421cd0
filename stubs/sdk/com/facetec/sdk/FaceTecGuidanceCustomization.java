/* Stand-in for the FaceTec SDK's guidance screen settings (see FaceTecSDK). */
package com.facetec.sdk;

import android.graphics.Typeface;

public final class FaceTecGuidanceCustomization {
    public int backgroundColors;
    public int foregroundColor;
    public int buttonBorderColor;
    public int buttonBorderWidth;
    public int buttonCornerRadius;
    public int buttonTextNormalColor;
    public int buttonTextDisabledColor;
    public int buttonBackgroundNormalColor;
    public int buttonBackgroundDisabledColor;
    public int buttonBackgroundHighlightColor;
    public Typeface readyScreenHeaderFont;
    public int readyScreenHeaderTextColor;
    public Typeface readyScreenSubtextFont;
    public int readyScreenSubtextTextColor;
    public int readyScreenTextBackgroundColor;
    public int retryScreenHeaderTextColor;
    public int retryScreenSubtextTextColor;
    public int retryScreenOvalStrokeColor;
    public int retryScreenImageBorderColor;
    public Typeface headerFont;
    public Typeface subtextFont;
    public Typeface buttonFont;
    public int cameraPermissionsScreenImage;
}
