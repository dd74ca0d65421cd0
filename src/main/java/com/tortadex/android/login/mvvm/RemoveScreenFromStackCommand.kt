/*
 * Command that closes the login activity by finishing it when run.
 */
package com.tortadex.android.login.mvvm

internal class RemoveScreenFromStackCommand(private val receiver: BaseLoginActivity) : () -> Unit {
    override fun invoke() {
        receiver.finish()
    }
}
