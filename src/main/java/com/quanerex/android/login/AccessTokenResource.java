/*
 * Gson model for an access token payload, holding the token string and the application it was
 * issued to, both as public fields that may be null.
 */
package com.quanerex.android.login;

import com.google.gson.annotations.SerializedName;
import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.login.api.data.Resource;

@Model
public class AccessTokenResource extends Resource {

    @SerializedName("token")
    public String token;

    @SerializedName("application")
    public ApplicationResource application;
}
