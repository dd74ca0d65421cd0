/*
 * Holds the outcome of a liveness check on top of AbstractModel: a numeric result code, a success
 * flag, a message, a result blob string and a callback URL.
 */
package com.quanerex.android.liveness_detection.liveness.models.dto;

import com.google.android.gms.common.annotation.KeepName;
import com.quanerex.android.commons.serialization.annotations.Model;

@KeepName
@Model
public class ResultModel extends AbstractModel {

    private String callbackUrl;

    /**
     * This class does not interpret this code or keep it in line with livenessSuccess.
     */
    private int livenessResult;

    /**
     * This is the only field with an initializer, so the blob defaults to an empty string rather
     * than null.
     */
    private String livenessResultBlob = "";

    private String livenessResultMessage;

    private boolean livenessSuccess;

    public final String getCallbackUrl() {
        return this.callbackUrl;
    }

    public final int getLivenessResult() {
        return this.livenessResult;
    }

    public final String getLivenessResultBlob() {
        return this.livenessResultBlob;
    }

    public final String getLivenessResultMessage() {
        return this.livenessResultMessage;
    }

    public final boolean getLivenessSuccess() {
        return this.livenessSuccess;
    }
}
