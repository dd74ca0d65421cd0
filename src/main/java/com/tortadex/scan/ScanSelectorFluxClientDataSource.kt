/*
 * Supplies the scan selector flow's fragment configuration as a function object. Each call builds
 * a new FluxClientFragmentConfiguration tagged "SCAN_SELECTOR" and "1.0". It maps the
 * "scanner_step" step to the scanner fragment, with the flow step fragment as a separate option.
 * It also points at an endpoint path scoped to the current site.
 */
package com.tortadex.scan

import com.quanerex.android.authentication.SessionManager2
import com.tortadex.android.fluxclient.configuration.FluxClientFragmentConfiguration
import com.tortadex.android.fluxclient.configuration.FragmentNavOption
import com.tortadex.driver.R
import com.tortadex.scan.model.event.OpenAppConfigEvent
import com.tortadex.scan.model.event.RequestPermissionsEvent

// Builds the flux client configuration for the scan selector flow.
internal object ScanSelectorFluxClientDataSource : () -> FluxClientFragmentConfiguration {

    /**
     * Because this is a function rather than a stored value, SessionManager2.getSiteId() is read
     * on every call, so the path follows the session's current site. The part before "/shipping/"
     * is whatever c.x returns for ScanModule.instance and the fixed base string.
     */
    override fun invoke(): FluxClientFragmentConfiguration = FluxClientFragmentConfiguration(
        mapOf(
            "scanner_step" to FragmentNavOption(R.id.scan_selector_scanner_fragment, true)
        ),
        FragmentNavOption(R.id.scan_selector_flow_step, false),
        "SCAN_SELECTOR",
        "1.0",
        com.facebook.imagepipeline.bitmaps.c.x(ScanModule.instance, "https://api.shipping-platform.example") +
            "/shipping/" + SessionManager2.getSiteId() + "/scan/selector/mobile",
        com.facebook.imagepipeline.bitmaps.c.v(ScanModule.instance),
        ArrayList<Any>(),
        listOf(RequestPermissionsEvent::class.java, OpenAppConfigEvent::class.java),
        ArrayList<Any>(), ArrayList<Any>(), ArrayList<Any>(), ArrayList<Any>()
    )
}
