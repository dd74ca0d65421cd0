/*
 * Command that, when run, asks the login activity to refresh its view.
 */
package com.tortadex.android.login.mvvm

internal class ClearSessionCommand(private val receiver: BaseLoginActivity) : () -> Unit {
    override fun invoke() {
        receiver.updateView()
    }
}
