/* Stand-in for the FaceTec SDK's oval settings (see FaceTecSDK). */
package com.facetec.sdk;

public final class FaceTecOvalCustomization {
    public int strokeColor;
    public int strokeWidth;
    public int progressColor1;
    public int progressColor2;
    public int progressStrokeWidth;
}
