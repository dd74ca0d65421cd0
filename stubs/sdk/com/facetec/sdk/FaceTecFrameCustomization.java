/* Stand-in for the FaceTec SDK's frame settings (see FaceTecSDK). */
package com.facetec.sdk;

public final class FaceTecFrameCustomization {
    public int cornerRadius;
    public int borderWidth;
    public int borderColor;
    public int backgroundColor;
}
