/*
 * Provides the session key-value storage, looked up through the login module instance with the
 * activity's application on each invoke.
 */
package com.tortadex.android.login.mvvm

import com.tortadex.android.charlie_toolkit.storage.KeyValueStorage
import com.tortadex.android.login.LoginModule

internal class SessionKvsManagerProvider(private val activity: BaseLoginActivity) : () -> KeyValueStorage {
    override fun invoke(): KeyValueStorage {
        return LoginModule.instance.getSessionStorage(activity.application)
    }
}
