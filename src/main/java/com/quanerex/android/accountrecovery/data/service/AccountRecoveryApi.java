/*
 * Declares six account recovery HTTP endpoints for Retrofit, split between the "account_recovery"
 * and "recovery_attempt" paths. Each method ends in a Continuation and returns Object, which is
 * how a Kotlin suspend function looks from Java, so callers must run it inside a coroutine. Every
 * call takes its headers as a map supplied per call, and yields the whole Retrofit Response rather
 * than just the body, so callers can inspect the status code.
 */
package com.quanerex.android.accountrecovery.data.service;

import com.quanerex.android.accountrecovery.data.model.CancelRecoveryAttemptRequest;
import com.quanerex.android.accountrecovery.data.model.CreateRecoveryAttemptRequest;
import com.quanerex.android.accountrecovery.data.model.NextChallengeResponse;
import com.quanerex.android.accountrecovery.data.model.RecoveryAttemptCreationRequest;
import com.quanerex.android.accountrecovery.data.model.RecoveryAttemptStatusResponse;
import com.quanerex.android.accountrecovery.data.model.RecoveryCancelResponse;
import com.quanerex.android.accountrecovery.data.model.RecoveryUpdateRequest;
import com.quanerex.android.accountrecovery.data.model.UpdateRecoveryAttemptRequest;

import java.util.HashMap;

import kotlin.coroutines.Continuation;

import retrofit2.Response;
import retrofit2.http.HTTP;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface AccountRecoveryApi {
    /**
     * Creates a recovery and answers with its status, while the attempt endpoints below answer
     * with the next challenge.
     */
    @POST("account_recovery")
    Object createRecovery(@HeaderMap HashMap<String, String> hashMap, @retrofit2.http.Body RecoveryAttemptCreationRequest recoveryAttemptCreationRequest, Continuation<? super Response<RecoveryAttemptStatusResponse>> continuation);

    @POST("recovery_attempt")
    Object createRecoveryAttempt(@HeaderMap HashMap<String, String> hashMap, @retrofit2.http.Body CreateRecoveryAttemptRequest createRecoveryAttemptRequest, Continuation<? super Response<NextChallengeResponse>> continuation);

    /**
     * Retrofit's plain DELETE annotation cannot carry a body, so the generic HTTP annotation with
     * hasBody set to true is used to send the cancel request.
     */
    @HTTP(hasBody = true, method = "DELETE", path = "recovery_attempt")
    Object cancelRecoveryAttempt(@HeaderMap HashMap<String, String> hashMap, @retrofit2.http.Body CancelRecoveryAttemptRequest cancelRecoveryAttemptRequest, Continuation<? super Response<RecoveryCancelResponse>> continuation);

    /**
     * The string argument is substituted into the transaction_id path segment, and Retrofit
     * URL-encodes it by default.
     */
    @GET("recovery_attempt/{transaction_id}")
    Object getRecoveryAttempt(@HeaderMap HashMap<String, String> hashMap, @Path("transaction_id") String str, Continuation<? super Response<NextChallengeResponse>> continuation);

    /**
     * Unlike updateRecovery below, this targets the collection path with no id in the URL, so any
     * identifying data must travel in the request body.
     */
    @PUT("recovery_attempt")
    Object updateRecoveryAttempt(@HeaderMap HashMap<String, String> hashMap, @retrofit2.http.Body UpdateRecoveryAttemptRequest updateRecoveryAttemptRequest, Continuation<? super Response<NextChallengeResponse>> continuation);

    /**
     * Needs both the transaction id for the path and a body, and returns the recovery status
     * rather than a challenge.
     */
    @PUT("account_recovery/{transaction_id}")
    Object updateRecovery(@HeaderMap HashMap<String, String> hashMap, @Path("transaction_id") String str, @retrofit2.http.Body RecoveryUpdateRequest recoveryUpdateRequest, Continuation<? super Response<RecoveryAttemptStatusResponse>> continuation);
}
