/*
 * Declares the two requests of the login transaction resource, relative to the client's base URL:
 * one creates a transaction and one updates it. Each returns a PendingRequest, and the result
 * reaches the @Subscribe handlers that carry the same identifier.
 */
package com.quanerex.android.login.api;

import com.quanerex.android.authentication.annotation.RuntimeMarker;
import com.quanerex.android.login.api.data.ChallengeResponseResource;
import com.quanerex.android.login.api.data.LoginTransactionResource;
import com.quanerex.android.restclient.adapter.bus.annotation.Identifier;
import com.quanerex.android.restclient.adapter.bus.entity.PendingRequest;

import retrofit2.http.Body;
import retrofit2.http.Path;
import retrofit2.http.POST;
import retrofit2.http.PUT;

public interface LoginApi {
    /**
     * Identifier 5853 links this call to the create handlers in LoginTransactionClient.
     */
    @RuntimeMarker
    @Identifier(identifier = 5853)
    @POST("transactions")
    PendingRequest<LoginTransactionResource> createTransaction(@Body LoginTransactionResource loginTransactionResource);

    /**
     * The path is marked encoded, so Retrofit inserts it without escaping it again; identifier
     * 5854 links this call to the update handlers.
     */
    @RuntimeMarker
    @Identifier(identifier = 5854)
    @PUT("transactions/{path}")
    PendingRequest<ChallengeResponseResource> updateTransaction(@Path(encoded = true, value = "path") String str, @Body ChallengeResponseResource challengeResponseResource);
}
