/*
 * Builds, on each call, the flux client configuration for the into-station flow from the module,
 * the current session and fixed tables. It joins a base URL and client id with two entry fragments
 * keyed by string, a default step fragment, and the supported layout and event classes.
 */
package com.tortadex.android.its

import com.tortadex.android.fluxclient.configuration.FluxClientFragmentConfiguration
import com.tortadex.android.fluxclient.configuration.FragmentNavOption
import com.tortadex.android.its.ui.ParagraphWrapContentComponentLayout
import com.tortadex.android.its.ui.TimelineComponentLayout
import com.tortadex.its.model.event.OpenAppConfigEvent
import com.tortadex.its.model.event.RequestPermissionsEvent
import com.quanerex.android.authentication.SessionManager2
import com.tortadex.driver.R

object IntoStationFluxClientDataSource : () -> FluxClientFragmentConfiguration {

    override fun invoke(): FluxClientFragmentConfiguration {
        val intoStationModule = IntoStationModule.instance
        // The site id is read from the session on every invoke, so the URL follows the current
        // site.
        val baseUrl = "${com.facebook.imagepipeline.bitmaps.c.x(intoStationModule, "https://api.marketplace.example")}/shipping/${SessionManager2.getSiteId()}/stops/its/mobile"
        val clientId = com.facebook.imagepipeline.bitmaps.c.v(intoStationModule)

        val clientPathWithEntryFragments = mapOf(
                "scanner_step" to FragmentNavOption(
                        R.id.into_station_scanner_step,
                        true
                ),
                "drawable_map" to FragmentNavOption(
                        R.id.into_station_drawable_map_fragment,
                        true
                )
        )
        return FluxClientFragmentConfiguration(
                clientPathWithEntryFragments,
                FragmentNavOption(
                        R.id.into_station_flow_step,
                        false
                ),
                "INTO_STATION",
                "2.7.0",
                baseUrl,
                clientId,
                supportedLayouts,
                fluxEvents,
                ArrayList<Any>(), ArrayList<Any>(), ArrayList<Any>(), ArrayList<Any>()
        )
    }

    /**
     * Set when the object initializes, so these exist before any invoke even though they are
     * declared below it.
     */
    private val supportedLayouts = listOf(
            TimelineComponentLayout::class.java,
            ParagraphWrapContentComponentLayout::class.java
    )

    private val fluxEvents = listOf(
            RequestPermissionsEvent::class.java,
            OpenAppConfigEvent::class.java
    )
}
