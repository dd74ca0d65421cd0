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
import retrofit2.http.f;
import retrofit2.http.j;
import retrofit2.http.o;
import retrofit2.http.p;
import retrofit2.http.s;

/**
 * Every method takes a HashMap first and completes through the continuation with a Retrofit
 * Response. An unsuccessful HTTP status therefore arrives as a Response to inspect, not as a
 * thrown exception.
 */
public interface AccountRecoveryApi {
    @o("account_recovery")
    Object createRecovery(@j HashMap<String, String> hashMap, @retrofit2.http.a RecoveryAttemptCreationRequest recoveryAttemptCreationRequest, Continuation<? super Response<RecoveryAttemptStatusResponse>> continuation);

    @o("recovery_attempt")
    Object createRecoveryAttempt(@j HashMap<String, String> hashMap, @retrofit2.http.a CreateRecoveryAttemptRequest createRecoveryAttemptRequest, Continuation<? super Response<NextChallengeResponse>> continuation);

    /**
     * Retrofit's plain DELETE shortcut cannot carry a body. The generic HTTP annotation with
     * hasBody is what lets the cancel request send one.
     */
    @HTTP(hasBody = true, method = "DELETE", path = "recovery_attempt")
    Object cancelRecoveryAttempt(@j HashMap<String, String> hashMap, @retrofit2.http.a CancelRecoveryAttemptRequest cancelRecoveryAttemptRequest, Continuation<? super Response<RecoveryCancelResponse>> continuation);

    /**
     * This path and the one on updateRecovery carry {transaction_id}, so the id must be known at
     * call time.
     */
    @f("recovery_attempt/{transaction_id}")
    Object getRecoveryAttempt(@j HashMap<String, String> hashMap, @s("transaction_id") String str, Continuation<? super Response<NextChallengeResponse>> continuation);

    @p("recovery_attempt")
    Object updateRecoveryAttempt(@j HashMap<String, String> hashMap, @retrofit2.http.a UpdateRecoveryAttemptRequest updateRecoveryAttemptRequest, Continuation<? super Response<NextChallengeResponse>> continuation);

    /**
     * Unlike updateRecoveryAttempt, this update names the transaction in the path and sends the
     * body alongside it.
     */
    @p("account_recovery/{transaction_id}")
    Object updateRecovery(@j HashMap<String, String> hashMap, @s("transaction_id") String str, @retrofit2.http.a RecoveryUpdateRequest recoveryUpdateRequest, Continuation<? super Response<RecoveryAttemptStatusResponse>> continuation);
}
