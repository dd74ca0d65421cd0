/*
 * Provides the modal resolver by asking the login module instance for it with the activity's
 * application, on every invoke.
 */
package com.tortadex.android.login.mvvm

import com.tortadex.android.components.ui.modal.ModalOutputResolver
import com.tortadex.android.login.LoginModule

internal class ModalManagerProvider(private val activity: BaseLoginActivity) : () -> ModalOutputResolver {
    override fun invoke(): ModalOutputResolver {
        return LoginModule.instance.getModalManager(activity.application)
    }
}
