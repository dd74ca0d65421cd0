/*
 * Declares the three Retrofit POST calls of phone validation: create a validation, send a code
 * over a chosen channel, and validate the code the user entered. Each call carries an
 * X-Attestation-Token header and a request body. The two later calls address an existing
 * validation by the id path segment. The trailing Continuation parameter is how a Kotlin suspend
 * function appears from Java, so each declared Object return is either the typed response or a
 * suspension marker.
 */
package com.quanerex.android.authchallenges.phonevalidation.data.service;

import com.quanerex.android.authchallenges.phonevalidation.data.model.PVCodeValidationRequestBody;
import com.quanerex.android.authchallenges.phonevalidation.data.model.PVCodeValidationResponse;
import com.quanerex.android.authchallenges.phonevalidation.data.model.PVCreateNewRequestBody;
import com.quanerex.android.authchallenges.phonevalidation.data.model.PVCreatedNewResponse;
import com.quanerex.android.authchallenges.phonevalidation.data.model.PVSendCodeViaChannelRequestBody;
import com.quanerex.android.authchallenges.phonevalidation.data.model.PVSendCodeViaChannelResponse;

import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Interface for phone validation service.
 */
public interface PhoneValidationService {

    /**
     * Starts a validation; its path has no id segment, unlike the two calls below.
     */
    @POST("authenticators/phone_validation")
    Object createPhoneValidation(
        @Header("X-Attestation-Token") String attestationToken,
        @Body PVCreateNewRequestBody requestBody,
        Continuation<? super PVCreatedNewResponse> continuation
    );

    /**
     * With encoded set to true, Retrofit inserts the id into the path as given, without
     * URL-encoding it, so callers must pass a value that is already path-safe.
     */
    @POST("authenticators/phone_validation/{id}/code")
    Object sendCodeViaChannel(
        @Path(value = "id", encoded = true) String phoneValidationId,
        @Header("X-Attestation-Token") String attestationToken,
        @Body PVSendCodeViaChannelRequestBody requestBody,
        Continuation<? super PVSendCodeViaChannelResponse> continuation
    );

    /**
     * Posts the entered code to the code/validation sub-path of the same id used when sending the
     * code.
     */
    @POST("authenticators/phone_validation/{id}/code/validation")
    Object validateCode(
        @Path(value = "id", encoded = true) String phoneValidationId,
        @Header("X-Attestation-Token") String attestationToken,
        @Body PVCodeValidationRequestBody requestBody,
        Continuation<? super PVCodeValidationResponse> continuation
    );
}
