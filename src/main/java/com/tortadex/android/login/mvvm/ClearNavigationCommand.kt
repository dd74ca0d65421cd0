/*
 * Command that hands a navigation intent straight to the login activity's intent handling.
 */
package com.tortadex.android.login.mvvm

import android.content.Intent

internal class ClearNavigationCommand(private val receiver: BaseLoginActivity) : (Intent) -> Unit {
    override fun invoke(intent: Intent) {
        receiver.handleIntent(intent)
    }
}
