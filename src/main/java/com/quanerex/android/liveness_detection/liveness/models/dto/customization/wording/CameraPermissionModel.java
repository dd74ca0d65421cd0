/*
 * Holds the camera permission texts: a header, an enrollment message, and labels for enabling the
 * camera and for launching settings. All four are read-only strings that stay null unless
 * supplied.
 */
package com.quanerex.android.liveness_detection.liveness.models.dto.customization.wording;

import com.google.android.gms.common.annotation.KeepName;
import com.quanerex.android.commons.serialization.annotations.Model;

@Model
@KeepName
public final class CameraPermissionModel {

    private String enableCamera;
    private String header;
    private String launchSettings;
    private String messageEnroll;

    public final String getEnableCamera() {
        return this.enableCamera;
    }

    public final String getHeader() {
        return this.header;
    }

    public final String getLaunchSettings() {
        return this.launchSettings;
    }

    public final String getMessageEnroll() {
        return this.messageEnroll;
    }
}
