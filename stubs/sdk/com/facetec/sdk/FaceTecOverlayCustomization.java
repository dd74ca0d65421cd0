/* Stand-in for the FaceTec SDK's overlay settings (see FaceTecSDK). */
package com.facetec.sdk;

public final class FaceTecOverlayCustomization {
    public boolean showBrandingImage = true;
    public int backgroundColor;
}
