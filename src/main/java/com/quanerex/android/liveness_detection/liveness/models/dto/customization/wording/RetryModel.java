/*
 * Holds the retry screen wording: a header, a subheader, labels for your image and the ideal
 * image, a retry button text and three numbered messages. All values are read-only strings that
 * stay null unless supplied.
 */
package com.quanerex.android.liveness_detection.liveness.models.dto.customization.wording;

import com.google.android.gms.common.annotation.KeepName;
import com.google.gson.annotations.SerializedName;
import com.quanerex.android.commons.serialization.annotations.Model;

@Model
@KeepName
public final class RetryModel {

    private String header;
    private String idealImageLabel;

    /**
     * The three messages are separate fields, not a list, with keys pinned to messages_1 through
     * messages_3. A fourth message would need a new field.
     */
    @SerializedName("messages_1")
    private String messages1;

    @SerializedName("messages_2")
    private String messages2;

    @SerializedName("messages_3")
    private String messages3;

    private String retryButton;
    private String subheaderMessage;
    private String yourImageLabel;

    public final String getHeader() {
        return this.header;
    }

    public final String getIdealImageLabel() {
        return this.idealImageLabel;
    }

    public final String getMessages1() {
        return this.messages1;
    }

    public final String getMessages2() {
        return this.messages2;
    }

    public final String getMessages3() {
        return this.messages3;
    }

    public final String getRetryButton() {
        return this.retryButton;
    }

    public final String getSubheaderMessage() {
        return this.subheaderMessage;
    }

    public final String getYourImageLabel() {
        return this.yourImageLabel;
    }
}
