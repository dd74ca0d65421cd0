/*
 * Retry callback that, when invoked, calls the page's error_screen_command_result API method with
 * a map holding its id, which may be null.
 */
package com.quanerex.android.mlwebkit.pagenativeactions.model

import com.quanerex.android.mlwebkit.pagenativeactions.PageNativeActionContext

internal class CustomRetryAction(
    private val nativeApi: PageNativeActionContext,
    private val id: String?
) : () -> Unit {

    override fun invoke() {
        nativeApi.callApi.callMethod(
            "error_screen_command_result",
            mapOf("id" to id)
        )
    }
}
