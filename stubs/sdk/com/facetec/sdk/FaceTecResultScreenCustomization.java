/* Stand-in for the FaceTec SDK's result screen settings (see FaceTecSDK). */
package com.facetec.sdk;

import android.graphics.Typeface;

public final class FaceTecResultScreenCustomization {
    public int backgroundColors;
    public int foregroundColor;
    public boolean showUploadProgressBar;
    public int uploadProgressTrackColor;
    public int uploadProgressFillColor;
    public Typeface messageFont;
    public int resultAnimationSuccessBackgroundImage;
    public int customActivityIndicatorImage;
    public int activityIndicatorColor;
    public int resultAnimationBackgroundColor;
    public int resultAnimationForegroundColor;
    public int customActivityIndicatorRotationInterval;
}
