package com.quanerex.android.accountrecovery.data.source.remote

import com.quanerex.android.accountrecovery.data.model.CancelRecoveryAttemptRequest
import com.quanerex.android.accountrecovery.data.model.CreateRecoveryAttemptRequest
import com.quanerex.android.accountrecovery.data.model.RecoveryAttemptCreationRequest
import com.quanerex.android.accountrecovery.data.model.RecoveryUpdateRequest
import com.quanerex.android.accountrecovery.data.model.UpdateRecoveryAttemptRequest

/**
 * Every call sends the same three client headers. A change to any header value must be repeated in
 * all six maps.
 */
class AccountRecoveryRemoteDataSource(private val api: ApiProvider) : BaseDataSource() {


    suspend fun createRecovery(body: RecoveryAttemptCreationRequest) = getResult {
        api.getService().createRecovery(
            hashMapOf(
                "x-device-platform" to "mobile",
                "x-mobile-os" to "android",
                "x-lib-version" to "8.0.0"
            ),
            body)
    }

    /**
     * transactionId goes to the service as its own argument, separate from the body, which carries
     * only the challenge id and optional code.
     */
    suspend fun updateRecovery(transactionId: String, body: RecoveryUpdateRequest) = getResult {
        api.getService().updateRecovery(
            hashMapOf(
                "x-device-platform" to "mobile",
                "x-mobile-os" to "android",
                "x-lib-version" to "8.0.0"
            ),
            transactionId,
            body)
    }

    suspend fun createRecoveryAttempt(body: CreateRecoveryAttemptRequest) = getResult {
        api.getService().createRecoveryAttempt(
            hashMapOf(
                "x-device-platform" to "mobile",
                "x-mobile-os" to "android",
                "x-lib-version" to "8.0.0"
            ),
            body)
    }

    /**
     * Unlike updateRecovery, the transaction id travels inside the request body here, not as a
     * separate argument.
     */
    suspend fun updateRecoveryAttempt(body: UpdateRecoveryAttemptRequest) = getResult {
        api.getService().updateRecoveryAttempt(
            hashMapOf(
                "x-device-platform" to "mobile",
                "x-mobile-os" to "android",
                "x-lib-version" to "8.0.0"
            ),
            body)
    }

    /**
     * This calls getRecoveryAttempt with only the transactionId and the headers, with no body. The
     * next challenge comes from that lookup.
     */
    suspend fun orchestrateNextChallenge(transactionId: String) = getResult {
        api.getService().getRecoveryAttempt(hashMapOf(
            "x-device-platform" to "mobile",
            "x-mobile-os" to "android",
            "x-lib-version" to "8.0.0"
        ), transactionId)
    }

    suspend fun cancelRecoveryAttempt(body: CancelRecoveryAttemptRequest) = getResult {
        api.getService().cancelRecoveryAttempt(hashMapOf(
            "x-device-platform" to "mobile",
            "x-mobile-os" to "android",
            "x-lib-version" to "8.0.0"
        ), body)
    }
}
