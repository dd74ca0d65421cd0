package com.quanerex.android.mlwebkit.core.timeouts

import com.quanerex.android.mlwebkit.core.error.WebErrorWithData
import com.quanerex.android.mlwebkit.core.interceptors.BeforeLoadUrlInterceptor
import com.quanerex.android.mlwebkit.core.interceptors.BridgeInterceptor
import com.quanerex.android.mlwebkit.core.interceptors.LoadStartedInterceptor
import com.quanerex.android.mlwebkit.core.js.message.webappinfo.WebApplicationInfo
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
) : LoadStartedInterceptor, BeforeLoadUrlInterceptor, BridgeInterceptor {

    private var connected = false
    private var timeoutJob: Job? = null
    private var scope: CoroutineScope = CoroutineScope(Dispatchers.Main)

    /** The form WebKitView registers as its interceptor: 10 seconds, on the view's own scope. */
    constructor(scope: CoroutineScope, onTimeout: () -> Unit) : this(10000L, onTimeout) {
        this.scope = scope
    }

    fun stop() {
        connected = true
        timeoutJob?.cancel()
        timeoutJob = null
    }

    fun onLoadFinished() {
        // The wait runs on the main thread, so onTimeout can touch views.
        timeoutJob = scope.launch {
            delay(timeoutMillis)
            // Once stop() has run, no timeout fires, even for a load that finishes later.
            if (!connected) {
                onTimeout()
                timeoutJob = null
            }
        }
    }

    // A failed load, or a page that already reported its web app info, starts no new timer.
    override fun beforeLoadUrl(url: String?, error: WebErrorWithData?): Any {
        if (error == null && !connected) {
            timeoutJob?.cancel()
            onLoadFinished()
        }
        return Unit
    }

    override fun onBridgeConnected() {}

    override fun onWebAppInfo(webAppInfo: WebApplicationInfo) = stop()

    // Each new load must report its web app info again.
    override fun onLoadStarted(url: String?) {
        connected = false
    }
}
