/*
 * Reports a primary-button tap to the web page by calling its JavaScript method
 * modalPrimaryActionCalled with no argument.
 */
package com.quanerex.android.authchallenges.emailvalidation.actions.modal

import com.quanerex.android.mlwebkit.core.action.api.WebViewCallApi

internal class ShowModalPrimaryActionCallback(
    private val webKitJavascriptApi: WebViewCallApi
) : () -> Unit {
    override fun invoke() {
        webKitJavascriptApi.callMethod(
            "modalPrimaryActionCalled",
            null
        )
    }
}
