package com.quanerex.android.configuration.manager

import android.content.Context
import com.quanerex.android.app_monitoring.setup.infra.instrumentation.AppMonitoringWebkitExtensionConfigurator
import com.quanerex.android.barcode.ScannerModuleCheck
import com.quanerex.android.commons.moduletracking.ModuleTrackingManager
import com.quanerex.android.data_privacy_helper.libdataprivacy.configurer.DataPrivacyConfigurer
import com.quanerex.android.devices_sdk.devices.DeviceUidConfigurator
import com.quanerex.android.melidata.configuration.MelidataApplicationConfig
import com.quanerex.android.mobile_cryptography.core.configurator.CryptoConfigurator
import com.quanerex.android.notifications.configurable.ScheduleCancellationConfigurable
import com.quanerex.android.opentelemetry.OpenTelemetryConfigurable
import com.quanerex.android.portable_widget.configurable.PortableWidgetConfigurer
import com.quanerex.android.security.attestation.configuration.AttestationConfiguration
import com.quanerex.android.security.security_preferences.ScreenLockConfigurator
import com.quanerex.android.site.configurator.SiteConfigurator
import com.quanerex.android.webkit.configurator.WebKitConfigurator
import com.tortadex.driver.api.MeliDriverSiteConfigurator
import com.tortadex.driver.api.RestClientConfigurator
import com.tortadex.driver.configurator.AnalyticsConfigurator

/**
 * Runs the application's set-up steps once, lowest priority first; steps of equal priority keep
 * the order of the list below.
 *
 * Left off the list: the two local storage configurators (the application configures storage with
 * its own catalogs before this runs, and either would replace them), FrescoConfigurator (the
 * application initializes Fresco itself), and the configurators that need arguments that nothing
 * hands them (ErrorHandlerConfigurator, DynamicFeatureConfigurator).
 */
object ConfigurationManager {

    private fun configurables(): List<Configurable> = listOf(
        MeliDriverSiteConfigurator(),
        RestClientConfigurator(),
        SiteConfigurator(),
        AttestationConfiguration(),
        AnalyticsConfigurator(),
        ScreenLockConfigurator(),
        DeviceUidConfigurator(),
        WebKitConfigurator(),
        MelidataApplicationConfig(),
        DataPrivacyConfigurer(),
        OpenTelemetryConfigurable(),
        CryptoConfigurator(),
        ScheduleCancellationConfigurable(),
        ScannerModuleCheck(),
        PortableWidgetConfigurer(),
        AppMonitoringWebkitExtensionConfigurator()
    )

    @JvmStatic
    fun configure(context: Context) {
        configurables().sortedBy { it.getPriority() }.forEach { it.configure(context) }
        // The module names of screens (crash tracking, metrics) come from the context whitelist.
        ModuleTrackingManager().configure(context)
    }
}
