/*
 * Runs a suspending supplier with retries: retryWithDelay gives it maxAttempts tries, waiting
 * between them with a delay multiplied by factor and capped at maxDelay. It returns the child
 * fallback when the last try throws or when a wait is interrupted.
 */
package com.quanerex.android.data_privacy_helper.libdataprivacy.managers

import kotlinx.coroutines.delay

internal object RetryManager {

	suspend fun <T> retry(
        default: () -> T,
        supplier: suspend () -> T
	): T {
        // Two tries with factor 1.0: try, wait 50 ms, try again, then return default.
        return retryWithDelay(
            maxAttempts = 2,
            initialDelay = 50,
            maxDelay = 160,
            factor = 1.0,
            child = default,
            parent = supplier
        ) as T
	}

    suspend fun <T> retryWithDelay(
        maxAttempts: Int,
        initialDelay: Long,
        maxDelay: Long,
        factor: Double,
        child: (() -> T)?,
        parent: suspend () -> T,
    ): T? {
        var currentDelay = initialDelay

        repeat(maxAttempts - 1) {
            try {
                return parent()
            } catch (e: Throwable) {
                // a failed attempt is retried after the delay below
            }

            try {
                delay(currentDelay)
            } catch (e: Throwable) {
                return child?.invoke()
            }

            currentDelay = (currentDelay * factor).toLong().coerceAtMost(maxDelay)
        }

        return try {
            parent()
        } catch (e: Throwable) {
            child?.invoke()
        }
    }
}
