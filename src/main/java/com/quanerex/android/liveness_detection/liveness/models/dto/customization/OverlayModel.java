/*
 * Holds an overlay background color and a branding-image flag. With no setters, the flag reads
 * false unless a value is supplied from outside.
 */
package com.quanerex.android.liveness_detection.liveness.models.dto.customization;

import com.google.android.gms.common.annotation.KeepName;
import com.quanerex.android.commons.serialization.annotations.Model;

@Model
@KeepName
public final class OverlayModel {

    private String backgroundColor;
    private boolean showBrandingImage;

    public final String getBackgroundColor() {
        return this.backgroundColor;
    }

    public final boolean getShowBrandingImage() {
        return this.showBrandingImage;
    }
}
