/*
 * Turns the account-recovery service calls into suspend functions. Each one builds the header map,
 * calls the service obtained from ApiProvider with a body or a transaction id, and hands the
 * resulting Retrofit Response to the inherited getResult. Nothing is cached between calls:
 * api.getService() is asked for again on every call, and api is the only field kept.
 */
package com.quanerex.android.accountrecovery.data.source.remote

import com.quanerex.android.accountrecovery.commons.source.remote.BaseDataSource
import com.quanerex.android.accountrecovery.data.model.CancelRecoveryAttemptRequest
import com.quanerex.android.accountrecovery.data.model.CreateRecoveryAttemptRequest
import com.quanerex.android.accountrecovery.data.model.NextChallengeResponse
import com.quanerex.android.accountrecovery.data.model.RecoveryAttemptCreationRequest
import com.quanerex.android.accountrecovery.data.model.RecoveryAttemptStatusResponse
import com.quanerex.android.accountrecovery.data.model.RecoveryCancelResponse
import com.quanerex.android.accountrecovery.data.model.RecoveryUpdateRequest
import com.quanerex.android.accountrecovery.data.model.UpdateRecoveryAttemptRequest
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import retrofit2.Response

/**
 * The service is a Java interface whose calls take the continuation last (Retrofit suspends them),
 * so each call hands over the caller's continuation.
 *
 * Every call sends the same three client headers. A change to any header value must be repeated in
 * all six maps.
 */
class AccountRecoveryRemoteDataSource(private val api: ApiProvider) : BaseDataSource() {


    /**
     * Sends a new recovery request and types the reply as RecoveryAttemptStatusResponse, the same
     * type updateRecovery gets.
     */
    suspend fun createRecovery(body: RecoveryAttemptCreationRequest) = getResult {
        // The lambda's return value is passed straight back. The service returns either the
        // Response at once or COROUTINE_SUSPENDED; in the second case the non-intercepted
        // continuation is resumed later with the Response, and only that resume ends the
        // suspension.
        suspendCoroutineUninterceptedOrReturn<Response<RecoveryAttemptStatusResponse>> { continuation ->
            api.getService().createRecovery(
                hashMapOf(
                    "x-device-platform" to "mobile",
                    "x-mobile-os" to "android",
                    "x-lib-version" to "8.0.0"
                ),
                body, continuation)
        }
    }

    /**
     * The transaction id is passed as its own argument, ahead of the body, rather than inside
     * RecoveryUpdateRequest, whose challenge id is a separate value.
     */
    suspend fun updateRecovery(transactionId: String, body: RecoveryUpdateRequest) = getResult {
        suspendCoroutineUninterceptedOrReturn<Response<RecoveryAttemptStatusResponse>> { continuation ->
            api.getService().updateRecovery(
                hashMapOf(
                    "x-device-platform" to "mobile",
                    "x-mobile-os" to "android",
                    "x-lib-version" to "8.0.0"
                ),
                transactionId,
                body, continuation)
        }
    }

    /**
     * Both attempt calls, create and update, expect NextChallengeResponse, the type also returned
     * by orchestrateNextChallenge.
     */
    suspend fun createRecoveryAttempt(body: CreateRecoveryAttemptRequest) = getResult {
        suspendCoroutineUninterceptedOrReturn<Response<NextChallengeResponse>> { continuation ->
            api.getService().createRecoveryAttempt(
                hashMapOf(
                    "x-device-platform" to "mobile",
                    "x-mobile-os" to "android",
                    "x-lib-version" to "8.0.0"
                ),
                body, continuation)
        }
    }

    suspend fun updateRecoveryAttempt(body: UpdateRecoveryAttemptRequest) = getResult {
        suspendCoroutineUninterceptedOrReturn<Response<NextChallengeResponse>> { continuation ->
            api.getService().updateRecoveryAttempt(
                hashMapOf(
                    "x-device-platform" to "mobile",
                    "x-mobile-os" to "android",
                    "x-lib-version" to "8.0.0"
                ),
                body, continuation)
        }
    }

    /**
     * Sends no body: it fetches the attempt by transaction id through getRecoveryAttempt, reusing
     * the NextChallengeResponse type.
     */
    suspend fun orchestrateNextChallenge(transactionId: String) = getResult {
        suspendCoroutineUninterceptedOrReturn<Response<NextChallengeResponse>> { continuation ->
            api.getService().getRecoveryAttempt(hashMapOf(
                "x-device-platform" to "mobile",
                "x-mobile-os" to "android",
                "x-lib-version" to "8.0.0"
            ), transactionId, continuation)
        }
    }

    /**
     * Cancellation uses its own RecoveryCancelResponse type rather than a challenge or status
     * response.
     */
    suspend fun cancelRecoveryAttempt(body: CancelRecoveryAttemptRequest) = getResult {
        suspendCoroutineUninterceptedOrReturn<Response<RecoveryCancelResponse>> { continuation ->
            api.getService().cancelRecoveryAttempt(hashMapOf(
                "x-device-platform" to "mobile",
                "x-mobile-os" to "android",
                "x-lib-version" to "8.0.0"
            ), body, continuation)
        }
    }
}
