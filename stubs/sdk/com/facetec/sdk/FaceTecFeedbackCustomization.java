/* Stand-in for the FaceTec SDK's feedback bar settings (see FaceTecSDK). */
package com.facetec.sdk;

import android.graphics.Typeface;

public final class FaceTecFeedbackCustomization {
    public int backgroundColors;
    public int cornerRadius;
    public Typeface textFont;
    public int textColor;
    public int elevation;
    public boolean enablePulsatingText;
}
