/*
 * Declares the security-preference HTTP endpoints. Paths are relative to the requester's base URL.
 * Each method returns a PendingRequest whose result the bus adapter delivers to subscribers with
 * the same identifier number. Every identifier here is distinct, so no two calls share a
 * subscriber.
 */
package com.quanerex.android.security.security_preferences.api;

import com.quanerex.android.restclient.adapter.bus.entity.PendingRequest;
import com.quanerex.android.restclient.adapter.bus.annotation.Identifier;
import com.quanerex.android.security.security_preferences.api.domain.FaceStatus;
import com.quanerex.android.security.security_preferences.api.domain.ScreenlockChallengeInfoResponse;
import com.quanerex.android.security.security_preferences.api.domain.ScreenlockChallengeRequest;
import com.quanerex.android.security.security_preferences.api.domain.ScreenlockChallengeResponse;
import com.quanerex.android.security.security_preferences.api.domain.SecurityStatus;
import com.quanerex.android.authentication.annotation.RuntimeMarker;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface SecurityPreferencesApi {

    /**
     * Sends an empty PUT and expects no response body.
     */
    @PUT("screenlock/last_authentications")
    @Identifier(identifier = 2)
    @RuntimeMarker
    PendingRequest<Void> sendLastAuthentications();

    /**
     * The JSON reply is parsed by the Gson converter into SecurityStatus and its nested
     * screenlock, granularity and window-time objects.
     */
    @Identifier(identifier = 5)
    @RuntimeMarker
    @GET("users/security_preferences/security_status")
    PendingRequest<SecurityStatus> getSecurityStatus();

    /**
     * The id replaces {user_id} in the path. For example, "42" gives
     * users/42/security_preferences/app_security.
     */
    @Identifier(identifier = 8)
    @RuntimeMarker
    @POST("users/{user_id}/security_preferences/app_security")
    PendingRequest<Void> updateAppSecurity(@Path("user_id") String id);

    /**
     * The request object is written as the JSON body with transaction_id and
     * screenlock_method_used keys.
     */
    @Identifier(identifier = 7)
    @RuntimeMarker
    @POST("screenlock/challenge/finish")
    PendingRequest<ScreenlockChallengeResponse> finishScreenlockChallenge(@Body ScreenlockChallengeRequest request);

    @Identifier(identifier = 9)
    @RuntimeMarker
    @GET("users/devices/security_preferences/face_status")
    PendingRequest<FaceStatus> getFaceStatus();

    /**
     * The transaction id fills the {transaction_id} path segment.
     */
    @Identifier(identifier = 10)
    @RuntimeMarker
    @GET("screenlock/challenge/info/{transaction_id}")
    PendingRequest<ScreenlockChallengeInfoResponse> getScreenlockChallengeInfo(@Path("transaction_id") String transactionId);

}
