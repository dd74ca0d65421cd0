package com.tortadex.android.rts

import com.quanerex.android.authentication.SessionManager
import com.tortadex.android.fluxclient.configuration.FluxClientFragmentConfiguration
import com.tortadex.android.fluxclient.configuration.FragmentNavOption
import com.tortadex.android.rts.ui.PlaceInfoView
import com.tortadex.android.rts.ui.RtsTaskRowType
import com.tortadex.driver.R

/**
 * Each invoke builds a new configuration. The base URL reflects the site id and the RtsModule host
 * at the moment of the call.
 */
internal object ReturnToStationFluxClientDataSource: Function0<FluxClientFragmentConfiguration> {
    override fun invoke(): FluxClientFragmentConfiguration {
        // Only these three layout names are mapped, each to its own step with back-tracking on.
        // The default option turns it off.
        return FluxClientFragmentConfiguration(
            fragmentNavigationMap = mapOf(
                "service_center_info_layout" to FragmentNavOption(R.id.rts_stops_service_center_info_step, isBackTrackEnabled = true),
                "task_summary_layout" to FragmentNavOption(R.id.rts_stops_task_step, isBackTrackEnabled = true),
                "inbound_disclaimer_layout" to FragmentNavOption(R.id.rts_stops_inbound_disclaimer_step, isBackTrackEnabled = true)
            ),
            defaultNavOption = FragmentNavOption(R.id.rts_stops_flow_step, isBackTrackEnabled = false),
            name = "STOPS_RETURN_TO_STATION",
            version = "3.1.0",
            baseUrl = "${RtsModule.getFluxClientApiHost("https://api.marketplace.example")}/shipping/${SessionManager.getSiteId()}/stops/rts/mobile",
            validations = RtsModule.getFluxClientCustomValidations(),
            components = arrayListOf(),
            actions = arrayListOf(),
            rowOptions = arrayListOf(PlaceInfoView::class.java),
            rowTypes = listOf(RtsTaskRowType::class.java)
        )
    }
}
