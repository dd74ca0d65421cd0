package com.quanerex.android.liveness_detection.liveness.models.dto.customization.wording;

import com.google.android.gms.common.annotation.KeepName;
import com.google.gson.annotations.SerializedName;
import com.quanerex.android.commons.serialization.annotations.Model;

@Model
@KeepName
public final class ActionsModel {

    /**
     * "continue" is a Java keyword, so the field needs another name and this annotation maps it
     * back.
     */
    @SerializedName("continue")
    private String actionContinue;

    /**
     * Explicit keys mean these fields can be renamed without changing the JSON.
     */
    @SerializedName("im_ready")
    private String actionImReady;

    @SerializedName("ok")
    private String actionOk;

    @SerializedName("try_again")
    private String actionTryAgain;

    public final String getActionContinue() {
        return this.actionContinue;
    }

    public final String getActionImReady() {
        return this.actionImReady;
    }

    public final String getActionOk() {
        return this.actionOk;
    }

    public final String getActionTryAgain() {
        return this.actionTryAgain;
    }
}
