/*
 * Produces the configuration for the transfer scan flux client screen. It holds a navigation
 * option per step, a flow-step option, an identifier, an endpoint URL scoped to the session's
 * site, shared parameters, and the event, validation and header row classes the screen works with.
 */
package com.tortadex.android.transferscan

import com.facebook.imagepipeline.bitmaps.c
import com.tortadex.android.components.ui.FieldValidator
import com.tortadex.android.fluxclient.configuration.FluxClientFragmentConfiguration
import com.tortadex.android.fluxclient.configuration.FragmentNavOption
import com.tortadex.android.transferscan.ui.ScannedListHeaderRowType
import com.tortadex.driver.R
import com.tortadex.transferscan.model.component.validations.ScannedPackagesValidation
import com.tortadex.transferscan.model.event.OpenAppConfigEvent
import com.tortadex.transferscan.model.event.RequestPermissionsEvent

internal object TransferScanFluxClientDataSource : () -> FluxClientFragmentConfiguration {
    override fun invoke(): FluxClientFragmentConfiguration {
        // The site id is read on every invocation, so a change of session site shows up the next
        // time the configuration is built.
        val url = "https://api.shipping.example/shipping/${com.quanerex.android.authentication.SessionManager2.getSiteId()}/stops/transfer/scanner/mobile"
        val commonMap = c.v(TransferScanModule.INSTANCE)
        // Arguments are positional, so their order must match the constructor's parameter order.
        return FluxClientFragmentConfiguration(
            mapOf(
                Pair(
                    "scanner_step",
                    FragmentNavOption(R.id.transfer_scanner_fragment, true)
                )
            ),
            FragmentNavOption(R.id.transfer_scan_flow_step, false),
            "TRANSFER_SCAN",
            "2.0.0",
            url,
            commonMap,
            arrayListOf<Any>(),
            listOf(
                RequestPermissionsEvent::class.java,
                OpenAppConfigEvent::class.java
            ),
            listOf(ScannedPackagesValidation::class.java),
            listOf(FieldValidator(4)),
            arrayListOf<Any>(),
            listOf(ScannedListHeaderRowType::class.java)
        )
    }
}
