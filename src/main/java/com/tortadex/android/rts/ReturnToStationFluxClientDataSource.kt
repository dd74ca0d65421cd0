/*
 * Builds the return-to-station stops configuration on each invoke. Three layout names each map to
 * their own navigation step flagged true, and the default step is flagged false. The endpoint sits
 * under /shipping/<site id>/stops/rts/mobile.
 */
package com.tortadex.android.rts

import com.quanerex.android.authentication.SessionManager2
import com.tortadex.android.fluxclient.configuration.FluxClientFragmentConfiguration
import com.tortadex.android.fluxclient.configuration.FragmentNavOption
import com.tortadex.android.rts.ui.PlaceInfoView
import com.tortadex.android.rts.ui.RtsTaskRowType
import com.tortadex.driver.R

internal object ReturnToStationFluxClientDataSource: Function0<FluxClientFragmentConfiguration> {
    override fun invoke(): FluxClientFragmentConfiguration {
        // Unlike the registration data source, PlaceInfoView fills the first class list and
        // RtsTaskRowType is the only row type. The remaining lists stay empty, and the site id is
        // read at call time.
        return FluxClientFragmentConfiguration(
            mapOf(
                "service_center_info_layout" to FragmentNavOption(R.id.rts_stops_service_center_info_step, true),
                "task_summary_layout" to FragmentNavOption(R.id.rts_stops_task_step, true),
                "inbound_disclaimer_layout" to FragmentNavOption(R.id.rts_stops_inbound_disclaimer_step, true)
            ),
            FragmentNavOption(R.id.rts_stops_flow_step, false),
            "STOPS_RETURN_TO_STATION",
            "3.1.0",
            "${com.facebook.imagepipeline.bitmaps.c.x(RtsModule.INSTANCE, "https://api.marketplace.example")}/shipping/${SessionManager2.getSiteId()}/stops/rts/mobile",
            com.facebook.imagepipeline.bitmaps.c.v(RtsModule.INSTANCE),
            arrayListOf(PlaceInfoView::class.java),
            arrayListOf<Any>(),
            arrayListOf<Any>(), arrayListOf<Any>(),
            arrayListOf<Any>(),
            listOf(RtsTaskRowType::class.java)
        )
    }
}
