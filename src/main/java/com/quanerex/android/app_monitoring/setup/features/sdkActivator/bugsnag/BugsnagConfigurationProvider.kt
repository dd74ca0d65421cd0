/*
 * Builds a Bugsnag Configuration from the key in the owning setup's credentials, read on each
 * call.
 */
package com.quanerex.android.app_monitoring.setup.features.sdkActivator.bugsnag

import com.bugsnag.android.Configuration

internal class BugsnagConfigurationProvider(private val owner: BugsnagSdkSetup) : () -> Configuration {

    override fun invoke(): Configuration = Configuration(owner.credentials.bugsnagKey)
}
