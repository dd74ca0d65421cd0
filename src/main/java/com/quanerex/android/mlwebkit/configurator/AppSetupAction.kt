/*
 * Fills a WebkitAppConfig from the startup settings. The app scheme and native actions come from
 * WebkitStartupConfig, and the user agent comes from the given provider.
 */
package com.quanerex.android.mlwebkit.configurator

import com.quanerex.android.mlwebkit.configurator.validation.UrlValidator
import com.quanerex.android.mlwebkit.page.config.UserAgentProvider
import com.quanerex.android.mlwebkit.page.config.WebkitAppConfig

internal class AppSetupAction(
    private val startupConfig: WebkitStartupConfig,
    private val defaultDeeplinksValidator: UrlValidator,
    private val correctUserAgentProvider: UserAgentProvider,
) : (WebkitAppConfig) -> Unit {
    override fun invoke(appSetup: WebkitAppConfig) {
        appSetup.appSchema = startupConfig.appScheme
        // One validator instance backs the deeplink-safe, internal-deeplink and URL-authorized
        // checks, so swapping it changes all three.
        appSetup.isDeeplinkSafeValidator = defaultDeeplinksValidator
        appSetup.userAgentProvider = correctUserAgentProvider
        appSetup.isInternalDeeplinkValidator = defaultDeeplinksValidator
        appSetup.isUrlAuthorizedValidator = defaultDeeplinksValidator
        appSetup.nativeActions = startupConfig.nativeActionList
    }
}
