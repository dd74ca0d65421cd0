/*
 * Gson model of one record's outcome in a send response: a numeric status plus an error code and a
 * message, read from snake_case JSON keys.
 */
package com.quanerex.android.melidata;

import com.google.gson.annotations.SerializedName;
import com.quanerex.android.commons.serialization.annotations.Model;

@Model
public final class TrackSender$Record {

    @SerializedName("status")
    public int status;

    @SerializedName("error_code")
    public String errorCode;

    @SerializedName("error_message")
    public String errorMessage;
}
