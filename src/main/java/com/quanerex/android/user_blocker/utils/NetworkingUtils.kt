package com.quanerex.android.user_blocker.utils

import com.quanerex.android.user_blocker.data.Failure
import com.quanerex.android.user_blocker.data.Success
import com.quanerex.android.user_blocker.dtos.responses.ErrorResponse

/**
 * Throwable includes CancellationException, so a cancelled coroutine also ends up returned as a
 * Failure.
 */
internal object NetworkingUtils {
    // Wraps the call's outcome; anything thrown is converted into a Failure
    suspend fun <T> makeServiceCall(function: suspend () -> T) = try {
        Success(function.invoke())
    } catch (throwable: Throwable) {
        Failure(ErrorResponse.convert(throwable))
    }
}
