/*
 * Holds a single upload message text, read through its getter and null when not supplied.
 */
package com.quanerex.android.liveness_detection.liveness.models.dto.customization.wording;

import com.google.android.gms.common.annotation.KeepName;
import com.quanerex.android.commons.serialization.annotations.Model;

@Model
@KeepName
public final class ResultModel {

    private String uploadMessage;

    public final String getUploadMessage() {
        return this.uploadMessage;
    }
}
