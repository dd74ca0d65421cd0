package com.quanerex.android.app_monitoring.setup.infra.featureEnabler

import android.content.Context
import com.quanerex.android.commons.data.dispatcher.Dispatcher2
import com.quanerex.android.remote.configuration.keepnite.FeatureFlags

/**
 * Together with the local storage class (localStorage), it keeps the feature flags state saved on the device,
 * so that it can be reused later on runtime.
 *
 * General guidelines:
 * Use the flag service class to obtain the flags enabled by default (configurableFlags)
 * or enquire if a specific flag is enabled (isFlagEnabled).
 */
internal class InternalFlagService (private val context: Context) : FlagService {

    /**
     * These flags default to enabled during sync when the remote config has no value for them.
     */
    val configurableFlags = setOf(
        AppMonitoringFlags.APP_MONITORING_ENABLED,
        AppMonitoringFlags.DATADOG_ERRORTRACKING_CONFIGURE_ENABLED,
        AppMonitoringFlags.DATADOG_LOGS_CONFIGURE_ENABLED,
        AppMonitoringFlags.TRACKINGDATA_CONFIGURE_ENABLED,
        AppMonitoringFlags.TRACKINGDATA_REGISTER_SERVICE_ENABLED,
    )

    override fun getEnabledFlags(): Set<Any?> = configurableFlags

    private val localStorageService by lazy { LocalStorageServiceImp }

    /**
     * Every instance adds its own handlers, so each ignite or gatekeeper event triggers one sync
     * per instance.
     */
    init {
        Dispatcher2.register2("ignite", FlagServiceEventListener(this, 0))
        Dispatcher2.register2("gatekeeper", FlagServiceEventListener(this, 1))
    }

    /**
     * Returns defaultValue when the flag was never synced or storage is not initialized yet.
     */
    override fun isFlagEnabled(flags: AppMonitoringFlags, defaultValue: Boolean): Boolean {
        return localStorageService.getFlagState(flags.flagName, defaultValue)
    }

    // Stores the remote state of every flag, defaulting to whether it is one of the configurableFlags
    fun syncFlags() = AppMonitoringFlags.entries.forEach { flag ->
        localStorageService.put(
            key = flag.flagName,
            o = FeatureFlags.instance.isFlagEnabledInContext(context, flag.flagName, flag in configurableFlags),
        )
    }
}
