/*
 * Supplies the installation key-value storage, creating the shared login dependencies from the
 * activity's application on first call and reusing them afterwards.
 */
package com.tortadex.android.login.mvvm

import com.tortadex.android.charlie_toolkit.storage.KeyValueStorage
import com.tortadex.android.login.LoginDependencies
import com.tortadex.android.login.LoginModule

internal class InstallationKvsManagerProvider(private val activity: BaseLoginActivity) : () -> KeyValueStorage {
    override fun invoke(): KeyValueStorage {
        val application = activity.application
        // The dependencies container is created on first use
        if (LoginModule.dependencies == null) {
            LoginModule.dependencies = LoginDependencies(application)
        }
        // The assertion relies on the assignment just above, so it only throws if the field is
        // cleared from elsewhere in between.
        return LoginModule.dependencies!!.installationStorage
    }
}
