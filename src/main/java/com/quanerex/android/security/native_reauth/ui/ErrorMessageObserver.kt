/*
 * Forwards each received message to the reauth activity as the reason for cancelling.
 */
package com.quanerex.android.security.native_reauth.ui

internal class ErrorMessageObserver(private val activity: ReauthActivity) : (String) -> Unit {
    override fun invoke(message: String) {
        activity.cancelWithReason(message)
    }
}
