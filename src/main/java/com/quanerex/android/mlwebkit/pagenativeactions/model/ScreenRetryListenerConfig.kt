/*
 * Chooses how an error screen's retry is handled. CUSTOM returns a callback that sends the id back
 * to the page, DEFAULT returns one that invokes the navigator's page reloader, and NONE returns no
 * callback.
 */
package com.quanerex.android.mlwebkit.pagenativeactions.model

import com.quanerex.android.mlwebkit.pagenativeactions.PageNativeActionContext

internal enum class ScreenRetryListenerConfig {
    CUSTOM {
        override fun retryListenerAction(
            nativeApi: PageNativeActionContext,
            id: String?
        ): (() -> Unit)? = CustomRetryAction(nativeApi, id)
    },
    DEFAULT {
        override fun retryListenerAction(
            nativeApi: PageNativeActionContext,
            id: String?
        ): (() -> Unit)? = DefaultRetryAction(nativeApi)
    },
    NONE {
        override fun retryListenerAction(
            nativeApi: PageNativeActionContext,
            id: String?
        ): (() -> Unit)? = null
    };

    /**
     * Each call builds a new callback. DEFAULT ignores the id.
     */
    abstract fun retryListenerAction(
        nativeApi: PageNativeActionContext,
        id: String?
    ): (() -> Unit)?

    companion object {
        private const val METHOD_NAME = "error_screen_command_result"
    }
}
