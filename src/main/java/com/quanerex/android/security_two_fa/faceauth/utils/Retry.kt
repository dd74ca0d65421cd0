/*
 * Retries a suspend block a set number of times with a pause after each failure except the last.
 * It returns the first result, or null when every try fails.
 */
package com.quanerex.android.security_two_fa.faceauth.utils

import com.quanerex.android.melidata.Melidata2
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeout

typealias OnRetry<T> = suspend () -> T

object Retry {
    /**
     * The repository's form: up to three tries of the block, 100 ms apart, all within 10 seconds.
     */
    suspend fun <T> execute(block: OnRetry<T>): T? = withTimeout(10000L) { execute(3, 100L, block) }

    suspend fun <T> execute(
            times: Int,
            delay: Long,
            block: OnRetry<T>
    ): T? = coroutineScope {
        repeat(times) { iteration ->
            try {
                return@coroutineScope block()
            } catch (ex: CancellationException) {
                // Rethrowing cancellation, including the 10-second timeout, ends the loop instead
                // of counting as a failed try.
                throw ex
            } catch (ex: Exception) {
                Melidata2.trackEvent("/authenticators/face_validation/create_transaction_failed").send()

                // With times 3, tries 0 and 1 wait before the next try, try 2 does not, and null
                // follows.
                val isLastIteration = iteration == times - 1

                if (!isLastIteration) {
                    delay(delay)
                }
            }
        }

        null
    }
}
