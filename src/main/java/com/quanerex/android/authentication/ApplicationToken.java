/*
 * Holds the access token read from a client-credentials grant response and builds the JSON request
 * body for that grant.
 */
package com.quanerex.android.authentication;

import com.quanerex.android.commons.serialization.annotations.Model;

import java.io.Serializable;

@Model
class ApplicationToken implements Serializable {

    private static final transient String GRANT_TYPE_CLIENT_CREDENTIALS = "client_credentials";

    private static final long serialVersionUID = 1221770084283481939L;

    private String accessToken;

    /**
     * Builds a JSON object string with grant_type fixed to client_credentials plus the given id
     * and secret. The arguments are not validated here.
     */
    public static String createRequestBody(final String clientId, final String clientSecret) {
        final com.google.gson.JsonObject parameters = new com.google.gson.JsonObject();

        parameters.addProperty("grant_type", GRANT_TYPE_CLIENT_CREDENTIALS);
        parameters.addProperty("client_id", clientId);
        parameters.addProperty("client_secret", clientSecret);

        return parameters.toString();
    }

    public ApplicationToken() {
        // purposely empty
    }

    public String getAccessToken() {
        return accessToken;
    }
}
