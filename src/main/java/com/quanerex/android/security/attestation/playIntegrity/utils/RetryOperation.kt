package com.quanerex.android.security.attestation.playIntegrity.utils

import kotlinx.coroutines.delay
import kotlin.math.min

/**
 * Executes an operation with retry logic and exponential backoff.
 *
 * The operation is attempted up to maxAttempts - 1 times while it throws; after each
 * failure the call waits and the delay is multiplied by the backoff multiplier,
 * capped at the maximum delay. A last attempt is then made whose exception is not caught.
 *
 * Example usage:
 * ```kotlin
 * // Basic retry with defaults
 * val result = retryIO {
 *     performNetworkOperation()
 * }
 *
 * // Retry with custom configuration
 * val result = retryIO(
 *     maxAttempts = 5,
 *     initialDelaySeconds = 2,
 *     maxDelaySeconds = 30,
 *     backoffMultiplier = 1.5
 * ) {
 *     performCriticalOperation()
 * }
 * ```
 *
 * @param maxAttempts The maximum number of attempts (default: Int.MAX_VALUE)
 * @param initialDelaySeconds Initial delay between retries in seconds (default: 1)
 * @param maxDelaySeconds Maximum delay between retries in seconds (default: 60)
 * @param backoffMultiplier Multiplier for exponential backoff (default: 1.0)
 * @param block The operation to retry, receiving the current attempt number
 * @return The result of the first successful attempt, or of the last attempt
 */
suspend fun <T> retryIO(
    maxAttempts: Int = Int.MAX_VALUE,
    initialDelaySeconds: Long = 1L,
    maxDelaySeconds: Long = 60L,
    backoffMultiplier: Double = 1.0,
    block: suspend (Int) -> T,
): T {
    // With the default multiplier of 1.0 every wait stays at the initial delay.
    var currentDelay = initialDelaySeconds * 1000L // Convert to milliseconds
    val maxDelay = maxDelaySeconds * 1000L
    var attempt = 0
    // With maxAttempts of 1 or less this loop is skipped and only the final, uncaught attempt
    // runs.
    repeat(maxAttempts - 1) {
        try {
            attempt++
            return block(attempt)
        } catch (e: Exception) {
            // The first wait is not capped. Initial 1 s, multiplier 2.0 and cap 5 s give waits of
            // 1000, 2000, 4000, 5000 ms.
            delay(currentDelay)
            // Calculate next delay with exponential backoff (capped at max delay)
            currentDelay = min((currentDelay * backoffMultiplier).toLong(), maxDelay)
        }
    }

    // The last attempt gets the next attempt number
    return block(attempt + 1)
}
