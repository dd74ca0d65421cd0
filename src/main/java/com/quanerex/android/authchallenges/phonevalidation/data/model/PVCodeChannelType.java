/*
 * Channel types for sending a code, serialized by Gson as sms, call or whatsapp.
 */
package com.quanerex.android.authchallenges.phonevalidation.data.model;

import com.google.gson.annotations.SerializedName;

public enum PVCodeChannelType {

    @SerializedName("sms")
    SMS,

    @SerializedName("call")
    CALL,

    @SerializedName("whatsapp")
    WHATSAPP

}
