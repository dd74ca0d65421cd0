/*
 * Declares one Retrofit POST that validates a code sent in X-Verification-Code, with User-Agent
 * and Authorization headers and a site_id query; the Unit result means only completion or an
 * exception carries information.
 */
package com.quanerex.android.security_two_fa.totpinapp.api;

import kotlin.coroutines.Continuation;

import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ValidationApi {
    @POST("authenticators/totp_in_app/validation")
    Object validate(@Header("User-Agent") String userAgent, @Header("Authorization") String authorization, @Header("X-Verification-Code") String verificationCode, @Query("site_id") String siteId, Continuation<? super kotlin.Unit> continuation);
}
