/*
 * Retrofit declaration of the logout call. It sends a POST to auth/logout/mobile with a
 * LogoutRequestBody as the JSON body and resumes its Kotlin Continuation with a
 * LogoutResponseBody.
 */
package com.quanerex.android.authentication.logout.infrastructure.service;

import com.quanerex.android.authentication.logout.domain.model.LogoutRequestBody;
import com.quanerex.android.authentication.logout.domain.model.LogoutResponseBody;

import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface LogoutService {
    @POST("auth/logout/mobile")
    Object logoutMobile(@Body LogoutRequestBody logoutRequestBody, Continuation<? super LogoutResponseBody> continuation);
}
