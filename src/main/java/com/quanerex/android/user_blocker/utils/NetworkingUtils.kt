package com.quanerex.android.user_blocker.utils

import com.quanerex.android.user_blocker.data.Failure
import com.quanerex.android.user_blocker.data.Success
import com.quanerex.android.user_blocker.dtos.responses.ErrorResponse
import kotlin.coroutines.cancellation.CancellationException

/**
 * Throwable includes CancellationException, so it is rethrown first and a cancelled coroutine
 * stays cancelled rather than being returned as a Failure.
 */
internal object NetworkingUtils {
    // Wraps the call's outcome; anything thrown other than cancellation is converted into a Failure
    suspend fun <T> makeServiceCall(function: suspend () -> T) = try {
        Success(function.invoke())
    } catch (cancellation: CancellationException) {
        throw cancellation
    } catch (throwable: Throwable) {
        Failure(ErrorResponse.convert(throwable))
    }
}
