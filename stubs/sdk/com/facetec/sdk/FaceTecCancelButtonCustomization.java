/* Stand-in for the FaceTec SDK's cancel button settings (see FaceTecSDK). */
package com.facetec.sdk;

import android.graphics.Rect;

public final class FaceTecCancelButtonCustomization {

    public enum ButtonLocation { TOP_LEFT, TOP_RIGHT, DISABLED, CUSTOM }

    public int customImage;
    private ButtonLocation location = ButtonLocation.TOP_LEFT;
    private Rect customLocation;

    public ButtonLocation getLocation() {
        return location;
    }

    public void setLocation(ButtonLocation location) {
        this.location = location;
    }

    public void setCustomLocation(Rect customLocation) {
        this.customLocation = customLocation;
    }
}
