/*
 * Credential holding the Datadog client token and application id; JvmOverloads lets Java callers
 * omit trailing arguments and get the default strings.
 */
package com.quanerex.android.app_monitoring.setup.features.sdkActivator.datadog

import com.quanerex.android.app_monitoring.setup.infra.credential.Credential

internal data class DatadogSDKCredentials @JvmOverloads constructor(
    @JvmField internal val clientToken: String = "YOUR_DATADOG_CLIENT_TOKEN",
    @JvmField internal val applicationId: String = "YOUR_DATADOG_APPLICATION_ID"
) : Credential
