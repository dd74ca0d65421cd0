/*
 * Runs a suspending block and runs it once more when the result is not a Success, returning
 * whatever that second run gives.
 */
package com.quanerex.android.mlwebkit.utils

class Retry(private val block: suspend () -> Result2) {

    private var attempts = 0
    private val maxAttempts = 1

    suspend fun execute(): Result2 {
        val result: Result2 = block()

        // attempts is never reset, so each instance retries once in total.
        return when ((result !is Success<*>) && attempts < maxAttempts) {
            true -> {
                attempts++
                execute()
            }
            else -> {
                result
            }
        }
    }
}
