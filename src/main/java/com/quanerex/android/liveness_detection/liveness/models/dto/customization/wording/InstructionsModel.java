/*
 * Holds two header texts and two message texts for the ready step, as read-only strings.
 */
package com.quanerex.android.liveness_detection.liveness.models.dto.customization.wording;

import com.google.android.gms.common.annotation.KeepName;
import com.google.gson.annotations.SerializedName;
import com.quanerex.android.commons.serialization.annotations.Model;

@Model
@KeepName
public final class InstructionsModel {

    @SerializedName("header_ready_1")
    private String headerReady1;

    @SerializedName("header_ready_2")
    private String headerReady2;

    @SerializedName("message_ready_1")
    private String messageReady1;

    @SerializedName("message_ready_2")
    private String messageReady2;

    public final String getHeaderReady1() {
        return this.headerReady1;
    }

    public final String getHeaderReady2() {
        return this.headerReady2;
    }

    public final String getMessageReady1() {
        return this.messageReady1;
    }

    public final String getMessageReady2() {
        return this.messageReady2;
    }
}
