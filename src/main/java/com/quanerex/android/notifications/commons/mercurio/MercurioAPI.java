/*
 * Declares a Retrofit POST endpoint for sending a real-time event request. Because it takes a
 * Kotlin coroutine Continuation, Kotlin callers invoke it as a suspending call and receive the
 * wrapped response.
 */
package com.quanerex.android.notifications.commons.mercurio;

import com.quanerex.android.notifications.commons.mercurio.model.MercurioRequestDto;
import com.quanerex.android.notifications.commons.mercurio.model.MercurioResponseDto;
import com.quanerex.android.restclient.model.RestModel;

import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface MercurioAPI {

    /**
     * The Authorization header value is supplied on each call, for example a value built by
     * NotificationUtils.getAccessTokenWithBearer.
     */
    @POST("/mercurio/real-time/event")
    Object post(@Header("Authorization") String authorization, @Body MercurioRequestDto mercurioRequestDto, Continuation<? super RestModel<MercurioResponseDto>> continuation);
}
