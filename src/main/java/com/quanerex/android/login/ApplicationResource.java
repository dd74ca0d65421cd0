/*
 * Gson model for the application block of a token payload, mapping the client_id, signature and
 * package JSON keys onto public fields that may be null.
 */
package com.quanerex.android.login;

import com.google.gson.annotations.SerializedName;
import com.quanerex.android.commons.serialization.annotations.Model;

@Model
public class ApplicationResource {

    @SerializedName("client_id")
    public Long clientId;

    @SerializedName("signature")
    public String applicationSignature;

    @SerializedName("package")
    public String applicationPackage;
}
