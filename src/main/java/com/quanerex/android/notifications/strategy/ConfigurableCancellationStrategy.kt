package com.quanerex.android.notifications.strategy

/**
 * Decides at start whether the application's initialization must stop.
 */
interface ConfigurableCancellationStrategy {
    suspend fun shouldCancel(): Boolean
}
