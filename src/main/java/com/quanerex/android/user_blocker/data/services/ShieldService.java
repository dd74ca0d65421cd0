/*
 * Retrofit declarations for the current user's required-action endpoints. They read and update the
 * shield for a given flow id and read the redirect. Methods taking a Continuation are Kotlin
 * suspend functions whose result arrives through the coroutine, while methods returning Call are
 * executed by the caller.
 */
package com.quanerex.android.user_blocker.data.services;

import com.quanerex.android.authentication.annotation.RuntimeMarker;
import com.quanerex.android.user_blocker.dtos.bodies.ShieldBody;
import com.quanerex.android.user_blocker.dtos.responses.RedirectResponse;
import com.quanerex.android.user_blocker.dtos.responses.ShieldResponse;

import kotlin.coroutines.Continuation;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.PUT;
import retrofit2.http.Query;

public interface ShieldService {
    @RuntimeMarker
    @GET("v2/users/me/required_actions/shield")
    Object getShield(@Query("flow_id") String flowId, Continuation<? super ShieldResponse> continuation);

    /**
     * Same endpoint as getRedirect, but with blocking or enqueued Call access, and timeout headers
     * of 10000 rather than 3000.
     */
    @RuntimeMarker
    @GET("v2/users/me/required_actions/redirect")
    @Headers({"CONNECT_TIMEOUT:10000", "READ_TIMEOUT:10000", "WRITE_TIMEOUT:10000"})
    Call<RedirectResponse> getRedirectCall();

    /**
     * Declares shorter timeout header values of 3000 than getRedirectCall does for the same path.
     */
    @RuntimeMarker
    @GET("v2/users/me/required_actions/redirect")
    @Headers({"CONNECT_TIMEOUT:3000", "READ_TIMEOUT:3000", "WRITE_TIMEOUT:3000"})
    Object getRedirect(Continuation<? super RedirectResponse> continuation);

    /**
     * Sends ShieldBody as the request body and returns the raw ResponseBody without parsing it
     * into a model.
     */
    @RuntimeMarker
    @PUT("v2/users/me/required_actions/shield")
    Call<ResponseBody> updateShield(@Query("flow_id") String str, @Body ShieldBody shieldBody);
}
