/*
 * Reply model for the token request; Gson fills authToken from the JSON field named key.
 */
package com.quanerex.android.melidata.authtoken;

import com.quanerex.android.commons.serialization.annotations.Model;

@Model
public final class AuthTokenRetriever$Response {
    @com.google.gson.annotations.SerializedName("key")
    public String authToken;
}
