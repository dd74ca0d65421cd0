/*
 * Runs a suspending block until it succeeds: retry tries again at once and yields null on failure,
 * while retryWithDelay pauses with growing, capped waits and rethrows the last failure wrapped.
 */
package com.quanerex.android.device.register.managers

import com.quanerex.android.commons.crashtracking.CrashTracker
import com.quanerex.android.commons.crashtracking.TrackableException
import kotlinx.coroutines.delay

object RetryManager {

    /**
     * The block runs at most `times` times, as times - 1 guarded attempts plus a last one; for
     * times <= 1 only the last attempt runs.
     */
    suspend inline fun <T> retry(times: Int = 5, block: suspend () -> T): T? {
        repeat(times - 1) {
            try {
                return block()
            } catch (e: NoSuchFieldException) {
                try {
                    CrashTracker.notifyException(TrackableException("DeviceRegistration: Unable to register user", e))
                } catch (ignored: Exception) {
                }
                return null
            } catch (ignored: Exception) {
                // retry
            }
        }

        // A failing last attempt yields null instead of throwing.
        return try {
            block()
        } catch (e: Exception) {
            null
        }
    }

    suspend inline fun <T> retryWithDelay(
        times: Int = 5,
        initialDelay: Long = 5000, // initial delay time in milliseconds
        maxDelay: Long = 7_200_000, // max delay time in milliseconds (2 hours)
        factor: Double = 2.0, // the multiplier for the delay
        block: suspend () -> T,
    ): T? {
        try {
            var currentDelay = initialDelay
            repeat(times - 1) {
                try {
                    return block()
                } catch (e: Exception) {
                    delay(currentDelay)

                    // With the defaults the waits are 5000, 10000, 20000 and 40000 ms before
                    // attempts two to five; maxDelay caps longer waits.
                    currentDelay = (currentDelay * factor).toLong()

                    if (currentDelay > maxDelay) {
                        currentDelay = maxDelay
                    }
                }
            }

            return block()
        } catch (e: Exception) {
            throw Exception("Error executing retryWithDelay", e)
        }
    }
}
