package com.quanerex.android.remedy.core.networking

import com.quanerex.android.remedy.core.dtos.ErrorResponse
import com.quanerex.android.remedy.data.Failure
import com.quanerex.android.remedy.data.Result2
import com.quanerex.android.remedy.data.Success
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

object NetworkingUtils {

    @JvmField
    val instance = RemedyNetworkClient()

    /**
     * Runs [makeServiceCall] on [scope], so the request leaves the caller's thread.
     */
    @JvmStatic
    suspend fun makeServiceCall(scope: CoroutineDispatcher, block: suspend () -> Any?): Result2 =
        withContext(scope) { makeServiceCall(block) }

    /**
     * Every Throwable from apiCall except cancellation becomes a Failure, so callers never see
     * any other exception thrown from here.
     */
    suspend fun makeServiceCall(apiCall: suspend () -> Any?): Result2 = try {
        Success(apiCall())
    } catch (cancellation: CancellationException) {
        throw cancellation
    } catch (throwable: Throwable) {
        Failure(ErrorResponse.createError(throwable))
    }
}
