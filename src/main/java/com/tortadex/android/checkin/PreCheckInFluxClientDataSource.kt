/*
 * Builds the pre-check-in flow-client configuration: a navigation option keyed by a layout name, a
 * second navigation option, the flow name and version, an endpoint URL, a further value taken from
 * the module instance, the place-info view class and the two real-time tracking event classes.
 */
package com.tortadex.android.checkin

import com.tortadex.android.checkin.ui.PlaceInfoView
import com.tortadex.android.fluxclient.configuration.FluxClientFragmentConfiguration
import com.tortadex.android.fluxclient.configuration.FragmentNavOption
import com.tortadex.checkin.model.event.StartRealTimeTracking
import com.tortadex.checkin.model.event.StopRealTimeTracking
import com.tortadex.driver.R
import com.quanerex.android.authentication.SessionManager2

internal object PreCheckInFluxClientDataSource : () -> FluxClientFragmentConfiguration {
    override fun invoke(): FluxClientFragmentConfiguration {
        // Arguments are positional, so their order must match the FluxClientFragmentConfiguration constructor.
        return FluxClientFragmentConfiguration(
            mapOf("map_info_layout" to FragmentNavOption(R.id.check_in_map_step, true)),
            FragmentNavOption(R.id.check_in_flow_fragment, false),
            "PRE_CHECK_IN",
            "2.1.0",
            "${com.facebook.imagepipeline.bitmaps.c.x(PreCheckInModule.instance, "https://api.marketplace.example")}/shipping/${SessionManager2.getUserId()}/precheckin/mobile",
            com.facebook.imagepipeline.bitmaps.c.v(PreCheckInModule.instance),
            listOf(PlaceInfoView::class.java),
            listOf(StartRealTimeTracking::class.java, StopRealTimeTracking::class.java),
            ArrayList<Any>(), ArrayList<Any>(), ArrayList<Any>(), ArrayList<Any>()
        )
    }
}
