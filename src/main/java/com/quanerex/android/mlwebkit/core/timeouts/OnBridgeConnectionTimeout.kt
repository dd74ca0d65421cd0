package com.quanerex.android.mlwebkit.core.timeouts

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Waits for the connection of the bridge that interacts with the WebView JavaScript.
 *
 * Once the page has finished loading, it waits for [timeoutMillis]; if the connection has not been
 * established by then, [onTimeout] is invoked.
 */
class OnBridgeConnectionTimeout(
    private var timeoutMillis: Long,
    private var onTimeout: () -> Unit,
) {

    private var connected = false
    private var timeoutJob: Job? = null

    fun stop() {
        connected = true
        timeoutJob?.cancel()
        timeoutJob = null
    }

    fun onLoadFinished() {
        // The wait runs on the main thread, so onTimeout can touch views.
        timeoutJob = CoroutineScope(Dispatchers.Main).launch {
            delay(timeoutMillis)
            // Once stop() has run, no timeout fires, even for a load that finishes later.
            if (!connected) {
                onTimeout()
                timeoutJob = null
            }
        }
    }
}
