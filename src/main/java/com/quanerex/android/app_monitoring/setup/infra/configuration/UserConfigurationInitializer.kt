package com.quanerex.android.app_monitoring.setup.infra.configuration

import com.quanerex.android.commons.data.dispatcher.Dispatcher2

/**
 * Initializes the user's configuration if not set up yet.
 *
 * @param userConfiguration Injected UserConfiguration mutable instance.
 */
internal class UserConfigurationInitializer(private val userConfiguration: UserConfiguration) : () -> Unit {

    override fun invoke() {
        with(userConfiguration) {
            // Login saves user and site; logout removes the stored id, so the first-time check
            // below passes again.
            Dispatcher2.register2("login_finish", ConfigurationEventListener(userConfiguration, 0))
            Dispatcher2.register2("auth_logout", ConfigurationEventListener(userConfiguration, 1))

            // Only set UserId the first time
            if (!getLocalStorageService().getString("localUserId", null).isNullOrBlank().not() &&
                attributes.getSiteId() != "unknown"
            ) {
                // Reached only when the stored id is null or blank (the two negations cancel out)
                // and the site is known.
                userConfiguration.saveUserAndSite()
            }
        }
    }
}
