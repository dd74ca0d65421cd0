/*
 * Retrofit declaration of the legacy logout call. It sends a DELETE to mobile_authentications with
 * the token as the access_token query parameter and resumes its Kotlin Continuation with a
 * LogoutLegacyResponseBody.
 */
package com.quanerex.android.authentication.logout.infrastructure.service;

import com.quanerex.android.authentication.logout.domain.model.LogoutLegacyResponseBody;

import kotlin.coroutines.Continuation;

import retrofit2.http.DELETE;
import retrofit2.http.Query;

public interface LegacyLogoutService {
    @DELETE("mobile_authentications")
    Object deleteMobileAuthentications(@Query("access_token") String str, Continuation<? super LogoutLegacyResponseBody> continuation);
}
