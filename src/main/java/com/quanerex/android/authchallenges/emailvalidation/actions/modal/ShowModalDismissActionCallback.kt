/*
 * Reports a modal dismissal to the web page by calling its JavaScript method
 * modalDismissActionCalled with no argument.
 */
package com.quanerex.android.authchallenges.emailvalidation.actions.modal

import com.quanerex.android.mlwebkit.core.action.api.WebViewCallApi

internal class ShowModalDismissActionCallback(
    private val webKitJavascriptApi: WebViewCallApi
) : () -> Unit {
    override fun invoke() {
        webKitJavascriptApi.callMethod(
            "modalDismissActionCalled",
            null
        )
    }
}
