/*
 * Adds one error message to AbstractModel; nothing here assigns it, so it stays null unless set
 * from outside.
 */
package com.quanerex.android.liveness_detection.liveness.models.dto;

import com.google.android.gms.common.annotation.KeepName;
import com.quanerex.android.commons.serialization.annotations.Model;

@KeepName
@Model
public class ErrorModel extends AbstractModel {

    private String message;

    public final String getMessage() {
        return this.message;
    }
}
