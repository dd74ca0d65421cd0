/*
 * Runs after Datadog setup to tag the user with the service name, site id and two sampling labels,
 * then adds any global data as user properties. A missing service name or site id is sent as
 * "unknown".
 */
package com.quanerex.android.app_monitoring.setup.features.sdkActivator.datadog

import com.datadog.android.Datadog
import com.quanerex.android.app_monitoring.setup.utils.UtilsKt.getBuildType
import com.quanerex.android.app_monitoring.setup.utils.UtilsKt.prefixKeys

internal class DatadogAfterInitAction(private val owner: DatadogSetup) : () -> Unit {

    @Suppress("ComplexMethod")
    override fun invoke() {
        val service = owner.attributes.serviceName() ?: "unknown"
        val siteId = owner.attributes.getSiteId() ?: "unknown"
        val sdkBuildType = getBuildType(owner.featureManager.context)

        // The first matching branch wins, so a debug build is labelled "debug" even when sampled;
        // createRumFlagMap is built again for each check, and a null map or shouldConfigurer makes
        // the external check false.
        val sampledBy = when {
            sdkBuildType == "debug" -> "debug"
            owner.featureManager.createRumFlagMap()?.shouldConfigurer?.isEnabled() ?: false -> "external"
            owner.featureManager.isSampledFor(owner.featureManager.createRumFlagMap()) -> "internal"
            else -> "none"
        }

        // Depends only on whether the current session is stored as internally sampled, so it can
        // differ from sampledBy.
        val status = when {
            owner.featureManager.internalSampler.isCurrentSessionSampled().not() -> "none"
            else -> "internal"
        }

        val additionalCustomAttributes = mapOf(Pair("site_id", siteId), Pair("rum_sampled_by", sampledBy), Pair("sampling_decision", status))

        Datadog.setUserInfo(service, null, null, additionalCustomAttributes)
        // Global data is sent only when present, with its keys passed through prefixKeys using
        // "custom".
        if (!owner.globalData.isEmpty()) {
            Datadog.addUserProperties(prefixKeys(owner.globalData as Map<String, *>, "custom"))
        }
    }
}
